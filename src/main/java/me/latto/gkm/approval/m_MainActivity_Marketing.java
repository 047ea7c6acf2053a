/*
 * Each button but one swaps a new fragment into the container. Brochures instead open
 * m_main_brosur as its own activity, since listBrosur reads that activity's type filter.
 */
package me.latto.gkm.approval;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

/**
 * Main screen of the marketing team (job code 35): a button per screen above the container
 * that shows it. The event submissions come first.
 */
public class m_MainActivity_Marketing extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_marketing);

        findViewById(R.id.b_event).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tampilkan(new m_data_pengajuan_event());
            }
        });
        findViewById(R.id.b_brosur).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(m_MainActivity_Marketing.this, m_main_brosur.class));
            }
        });
        // Runs only on first creation. After a recreation the fragment manager restores the shown
        // fragment, and a fresh replace would reset it.
        if (savedInstanceState == null) tampilkan(new m_data_pengajuan_event());
    }

    private void tampilkan(Fragment fragment) {
        // replace removes whatever fragment is in the container, so one screen shows at a time.
        // The commit is applied asynchronously.
        getFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
    }
}
