/*
 * Four of the buttons replace the container's fragment with a new instance, so switching screens
 * reloads that screen's list. The dashboard button instead starts SPVOperationNewActivity on top.
 * The first screen is placed only on a fresh start.
 */
package me.latto.gkm.approval;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

/**
 * Main screen of the supervisor (job code 1): a button per screen above the container that shows
 * it. The SPKs awaiting the supervisor's check come first.
 */
public class m_MainActivity_Spv extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_spv);

        findViewById(R.id.b_spk_app_spv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new fragment on each tap, so its list is fetched afresh rather than reusing an
                // earlier instance.
                tampilkan(new m_data_spk_app_spv());
            }
        });
        findViewById(R.id.b_spk_siap_do).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tampilkan(new m_data_spk_siap_do());
            }
        });
        findViewById(R.id.b_spk_sudah_pkt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tampilkan(new m_data_spk_sudah_pkt());
            }
        });
        findViewById(R.id.b_sales).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tampilkan(new m_data_sales_spv());
            }
        });
        findViewById(R.id.b_dashboard).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opened as a separate activity, so going back returns here with the current
                // fragment still in place.
                startActivity(new Intent(m_MainActivity_Spv.this, SPVOperationNewActivity.class));
            }
        });
        // Skipped when restoring, because the fragment manager brings back the previously shown
        // screen itself.
        if (savedInstanceState == null) tampilkan(new m_data_spk_app_spv());
    }

    private void tampilkan(Fragment fragment) {
        getFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
    }
}
