package me.latto.gkm.approval;

import android.app.Activity;

/**
 * Main screen that m_login_new opens for its job codes.
 */
public class m_MainActivity_Spv extends Activity {
}
