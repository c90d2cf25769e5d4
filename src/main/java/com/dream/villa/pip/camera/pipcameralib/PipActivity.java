/*
 * onCreate decodes the chosen photo within MAX_SIZE, 600 when absent, builds one PipEntity per
 * frame from UtilityPip's parallel arrays and shows frame 0. Each selection in the recycler calls
 * onIndexChanged, which rebuilds picture from photo, and save writes whatever picture holds then.
 * photo is never drawn on, so switching frames never stacks one frame on another.
 */
package com.dream.villa.pip.camera.pipcameralib;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.dream.villa.pip.camera.R;
import com.dream.villa.pip.camera.photoactivity.BitmapResizer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * The frame editor: the photo, with the chosen frame over it. The frame holds the photo again,
 * scaled into the frame's mask and cut to its shape, at the frame's offset, under its shade.
 */
public class PipActivity extends AppCompatActivity implements RecycleAdapter.PipRecyclerIndexChanged {
	PipEntity[] pipEntities;
	/**
	 * The decoded original, never drawn on; every frame starts from a fresh copy.
	 */
	Bitmap photo;
	Bitmap picture;
	ImageView pipImage;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pip);
		pipImage = (ImageView) findViewById(R.id.pip_image);

		photo = BitmapResizer.decodeFile(new File(getIntent().getStringExtra("selectedImagePath")),
				getIntent().getIntExtra("MAX_SIZE", 600));
		// Missing, unreadable or non-image file: the editor closes with a message.
		if (photo == null) {
			Toast.makeText(this, R.string.error_img_not_found, Toast.LENGTH_SHORT).show();
			finish();
			return;
		}

		// pos holds two values a frame: frame i is offset by pos[2i] and pos[2i + 1].
		pipEntities = new PipEntity[UtilityPip.pipRecyclerIdArray.length];
		for (int i = 0; i < pipEntities.length; i++) {
			pipEntities[i] = new PipEntity(UtilityPip.pos[2 * i], UtilityPip.pos[2 * i + 1],
					UtilityPip.maskIdList[i], UtilityPip.shadeIdList[i], UtilityPip.pipRecyclerIdArray[i]);
		}
		RecycleAdapter adapter = new RecycleAdapter(pipEntities);
		adapter.setPipRcListener(this);
		RecyclerView recyclerView = (RecyclerView) findViewById(R.id.pip_recycler);
		recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
		recyclerView.setAdapter(adapter);

		findViewById(R.id.pip_save).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				save();
			}
		});
		// Draws the first frame now, so picture is set before Save can be tapped.
		onIndexChanged(0);
	}

	@Override
	public void onIndexChanged(int index) {
		PipEntity pip = pipEntities[index];
		Bitmap mask = BitmapFactory.decodeResource(getResources(), pip.maskId);
		Bitmap shade = BitmapFactory.decodeResource(getResources(), pip.shadeId);

		// the photo scaled into the mask, kept only where the mask is opaque
		Bitmap inner = Bitmap.createBitmap(mask.getWidth(), mask.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas innerCanvas = new Canvas(inner);
		// Stretched to the mask's size without keeping the aspect ratio: a 600x400 photo into a
		// 300x300 mask is squeezed wider than tall.
		innerCanvas.drawBitmap(Bitmap.createScaledBitmap(photo, mask.getWidth(), mask.getHeight(), true),
				0, 0, null);
		Paint maskPaint = new Paint();
		// DST_IN keeps the photo's pixels only as far as the mask's alpha allows, so transparent
		// mask areas become transparent.
		maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
		innerCanvas.drawBitmap(mask, 0, 0, maskPaint);

		// A mutable ARGB_8888 copy, since a Canvas needs a mutable bitmap and photo must stay
		// unchanged.
		picture = photo.copy(Bitmap.Config.ARGB_8888, true);
		Canvas canvas = new Canvas(picture);
		canvas.drawBitmap(inner, pip.dx, pip.dy, null);
		// The shade goes after the cut photo, at the same offset, so it lies on top.
		canvas.drawBitmap(shade, pip.dx, pip.dy, null);
		pipImage.setImageBitmap(picture);
	}

	/**
	 * Writes the picture as a JPEG into the creations folder that My Creation lists.
	 */
	void save() {
		File folder = new File(Environment.getExternalStorageDirectory(), getString(R.string.directory));
		// Creates the folder on the first save; an existing folder is left as it is.
		folder.mkdirs();
		// A millisecond timestamp keeps each save's name distinct.
		File file = new File(folder, "PIP_" + System.currentTimeMillis() + ".jpg");
		try {
			OutputStream out = new FileOutputStream(file);
			try {
				picture.compress(Bitmap.CompressFormat.JPEG, 95, out);
			} finally {
				out.close();
			}
			Toast.makeText(this, getString(R.string.saved), Toast.LENGTH_SHORT).show();
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
		}
	}
}
