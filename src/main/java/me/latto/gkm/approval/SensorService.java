package me.latto.gkm.approval;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Background service that m_login_new keeps a field for; nothing starts it.
 */
public class SensorService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
