package me.latto.gkm.approval;

import android.app.Fragment;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

/**
 * Main screen of job codes 6 and 7 (after-sales, parts): a button per screen above the container
 * that shows it. The WO body submissions come first.
 */
public class m_MainActivity_Part extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_part);

        findViewById(R.id.b_wo_body).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tampilkan(new m_data_wo_body());
            }
        });
        findViewById(R.id.b_do_part).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tampilkan(new m_data_do_part());
            }
        });
        if (savedInstanceState == null) tampilkan(new m_data_wo_body());
    }

    private void tampilkan(Fragment fragment) {
        getFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
    }
}
