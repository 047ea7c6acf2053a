package me.latto.gkm.approval;

import android.app.Fragment;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import java.util.Arrays;

/**
 * Main screen of job codes 2, 3, 4, 5 and 99: a button per screen above the container that shows
 * it. The pending discount submissions come first; codes 2, 3 and 4 also approve events.
 */
public class m_MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity);

        findViewById(R.id.b_pengajuan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tampilkan(new m_data_pengajuan_fragment());
            }
        });
        findViewById(R.id.b_history).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tampilkan(new m_data_history_fragment());
            }
        });
        // Events wait for codes 2, 3 and 4 only.
        if (!Arrays.asList("2", "3", "4").contains(global_var.f_kode_jab.trim())) {
            findViewById(R.id.b_event).setVisibility(View.GONE);
        }
        findViewById(R.id.b_event).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tampilkan(new m_data_pengajuan_event());
            }
        });
        if (savedInstanceState == null) tampilkan(new m_data_pengajuan_fragment());
    }

    private void tampilkan(Fragment fragment) {
        getFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
    }
}
