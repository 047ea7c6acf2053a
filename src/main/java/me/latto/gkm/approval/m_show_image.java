package me.latto.gkm.approval;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import me.latto.gkm.approval.util.Server;

/**
 * Shows a PKT or invoice image (extra nama_poto: its file name) from the backend's files/.
 */
public class m_show_image extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.show_image);
        String nama_poto = getIntent().getStringExtra("nama_poto");
        setTitle(nama_poto);
        Glide.with(this).load(Server.URL + "files/" + nama_poto).into((ImageView) findViewById(R.id.image));
    }
}
