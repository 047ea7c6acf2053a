/*
 * Hosts the brochure list. onCreate stores the launching intent's "int_tipe" extra in ftipe and
 * places a new listBrosur fragment in the content container. Back pops pushed fragments first; at
 * the root it takes a second press within 2000 ms to leave.
 */
package me.latto.gkm.approval;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

public class m_main_brosur extends AppCompatActivity {
    public String ftipe;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_brosur);

        // ftipe is null when the intent carries no "int_tipe" extra.
        ftipe = getIntent().getStringExtra("int_tipe");

            listBrosur ListBrosur = new listBrosur();
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            // Not added to the back stack, so back from the list goes straight to the exit check.
            fragmentTransaction.replace(R.id.content,ListBrosur);
            fragmentTransaction.commit();

    }
    boolean doubleBackToExitPressedOnce = false;
    private static long back_pressed;
    private static final int TIME_DELAY = 2000;
    @Override
    public void onBackPressed() {
        // The first root press sets the flag, shows a toast and schedules a reset after 2000 ms.
        // For example, a second press 1.5 s later exits, while one 3 s later only shows the toast
        // again.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
        } else if (this.doubleBackToExitPressedOnce) {
            super.onBackPressed();
        }
        else{
            this.doubleBackToExitPressedOnce = true;
            Toast.makeText(this,"Tekan sekali lagi untuk keluar!",
                    Toast.LENGTH_SHORT).show();
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    doubleBackToExitPressedOnce=false;
                }
            }, 2000);
        }

    }

}
