/*
 * Lets a subclass get a picture from the camera or the gallery, crop it in a full-screen overlay
 * and receive the result through resultOfcut. takePhoto starts one of two activities for a result.
 * onActivityResult writes the returned image to photo.jpg in the cache directory and calls
 * showCrop. showCrop inflates the overlay and, when both target sizes are positive, fixes the crop
 * ratio; on confirm it scales, saves to a new file and hands on path and bitmap. setPicSize must
 * run before showCrop for the ratio and scaling to apply.
 */
package com.ralsanex.xfj;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.view.View;

import com.ralsanex.xfj.view.CropImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * A screen that takes a picture: takePhoto asks camera or gallery, the picture is cropped in an
 * overlay (to the ratio, and the size, that setPicSize gives), saved, and handed to resultOfcut.
 */
public abstract class CameraAct extends BaseActivity {
	/**
	 * These request codes tell onActivityResult which source answered; results for any other code
	 * are passed over.
	 */
	private static final int REQUEST_CAMERA = 3001;
	private static final int REQUEST_GALLERY = 3002;

	/**
	 * Zero means no target size; the ratio and the scaling apply only when both are positive.
	 */
	private int picWidth = 0;
	private int picHeight = 0;
	private String dialogTitle = "选择图片";
	private View cropView;

	/** The cropped picture: its file and the bitmap. */
	protected abstract void resultOfcut(String path, Bitmap bitmap);

	/** The size of the cropped picture; without it the crop keeps the crop box's pixels. */
	protected void setPicSize(int width, int height) {
		picWidth = width;
		picHeight = height;
	}

	protected void setDialogTitle(String title) {
		dialogTitle = title;
	}

	public void takePhoto() {
		new AlertDialog.Builder(this).setTitle(dialogTitle)
				.setItems(new String[] { "拍照", "从相册选择" }, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Item 0 opens the camera; any other item opens the gallery picker.
						if (which == 0) {
							startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE),
									REQUEST_CAMERA);
						} else {
							startActivityForResult(new Intent(Intent.ACTION_PICK,
									MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_GALLERY);
						}
					}
				}).setNegativeButton("取消", null).show();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled pick, a missing intent or a foreign request code ends here, after the
		// superclass has seen the result.
		if (resultCode != RESULT_OK || data == null
				|| requestCode != REQUEST_CAMERA && requestCode != REQUEST_GALLERY) {
			return;
		}
		try {
			// Both sources write the same cache file, so each new pick overwrites the previous one
			// before cropping.
			File file = new File(getCacheDir(), "photo.jpg");
			if (requestCode == REQUEST_CAMERA) {
				// without EXTRA_OUTPUT the camera hands back its picture in "data"
				save((Bitmap) data.getExtras().get("data"), file);
			} else {
				InputStream in = getContentResolver().openInputStream(data.getData());
				try {
					OutputStream out = new FileOutputStream(file);
					try {
						byte[] buf = new byte[8192];
						// Copies in 8 KB chunks and stops once read returns no more bytes.
						for (int n; (n = in.read(buf)) > 0;) {
							out.write(buf, 0, n);
						}
					} finally {
						out.close();
					}
				} finally {
					in.close();
				}
			}
			showCrop(file.getPath());
		} catch (Exception e) {
			// Any failure, such as a missing "data" extra or an unreadable URI, shows this toast,
			// and no crop is shown.
			showToast("图片读取失败");
		}
	}

	private void showCrop(String path) {
		// Removes any earlier overlay first, so only one crop view is on screen.
		removeView(cropView);
		cropView = View.inflate(this, R.layout.act_crop, null);
		final CropImageView cropImageView = (CropImageView) cropView
				.findViewById(R.id.cropImageView);
		if (picWidth > 0 && picHeight > 0) {
			// The ratio is height over width: a 600×400 target gives 400/600 ≈ 0.667.
			cropImageView.setScale((float) picHeight / picWidth);
		}
		cropImageView.setLocalImagePath(path);
		cropView.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				removeView(cropView);
			}
		});
		cropView.findViewById(R.id.btn_sure).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Bitmap bitmap = cropImageView.cropImage();
				// When nothing is cropped, the overlay stays open.
				if (bitmap == null) {
					return;
				}
				if (picWidth > 0 && picHeight > 0) {
					bitmap = Bitmap.createScaledBitmap(bitmap, picWidth, picHeight, true);
				}
				// A timestamped name gives each result its own file, unlike the shared photo.jpg.
				File file = new File(getCacheDir(), "cut_" + System.currentTimeMillis() + ".jpg");
				try {
					save(bitmap, file);
				} catch (Exception e) {
					showToast("图片保存失败");
					// On a failed save, the overlay stays open and resultOfcut is not called.
					return;
				}
				removeView(cropView);
				resultOfcut(file.getPath(), bitmap);
			}
		});
		addFullScreenView2(cropView);
	}

	private static void save(Bitmap bitmap, File file) throws Exception {
		OutputStream out = new FileOutputStream(file);
		// JPEG at quality 90.
		bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
		out.close();
	}
}
