package matrix.sdk.countly;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Answers other apps' OpenUDID_manager with the id this app has saved.
 */
public class OpenUDID_service extends Service {
	@Override
	public IBinder onBind(Intent intent) {
		return new UdidBinder(this);
	}
}
