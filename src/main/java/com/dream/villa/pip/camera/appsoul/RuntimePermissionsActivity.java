/*
 * Subclasses call requestAppPermissions and implement the two callbacks. The answer comes at once
 * when everything is already held, or later through onRequestPermissionsResult with the same
 * request code.
 */
package com.dream.villa.pip.camera.appsoul;

import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;

/**
 * Asks for runtime permissions and reports the outcome by request code: granted when every
 * permission is held, denied otherwise.
 */
public abstract class RuntimePermissionsActivity extends AppCompatActivity {

	public abstract void onPermissionsGranted(int requestCode);

	public abstract void onPermissionsDenied(int requestCode);

	public void requestAppPermissions(String[] permissions, int requestCode) {
		for (String permission : permissions) {
			if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
				// A single missing permission is enough to request the whole array again, so the
				// result covers every permission, held ones included.
				ActivityCompat.requestPermissions(this, permissions, requestCode);
				return;
			}
		}
		onPermissionsGranted(requestCode);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// An empty answer means the request was cancelled, which counts as denied.
		boolean granted = grantResults.length > 0;
		for (int result : grantResults) {
			// One denial keeps granted false: results granted, denied, granted give false.
			granted &= result == PackageManager.PERMISSION_GRANTED;
		}
		if (granted) {
			onPermissionsGranted(requestCode);
		} else {
			onPermissionsDenied(requestCode);
		}
	}
}
