/*
 * Shows a picture loaded off the UI thread and darkens everything outside a crop box. The user
 * resizes the box by its four corner handles or slides it whole, and cropImage cuts the boxed
 * region from the bitmap. The box edges xLeft, yTop, xRight and yBottom are the shared state:
 * ReadBitmapTask sets their start values, onTouchEvent moves them, and onDraw paints them and
 * stores the corner positions that hit-testing reads back. Call setScale before setLocalImagePath,
 * since the starting box height comes from scale when the image arrives.
 */
package com.ralsanex.xfj.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.ralsanex.library.util.ImageUtil;
import com.ralsanex.library.util.Logger;
import com.ralsanex.xfj.R;

/**
 * 自定义剪裁图片view
 */
public class CropImageView extends View {

	/**
	 * Touch targets: 0 to 3 follow the order of the points array as filled in onDraw, 4 means the
	 * whole box and 5 means nothing is being dragged.
	 */
	private final int INDEX_POINT_LT = 0;
	private final int INDEX_POINT_RT = 1;
	private final int INDEX_POINT_LB = 2;
	private final int INDEX_POINT_RB = 3;
	private final int INDEX_RECT = 4;//4
	private final int INDEX_NONE = 5;//5
	int touIndex = INDEX_NONE;
	int width;//图片宽度
	int height;//图片高度
	int xLeft;//裁剪区域左边坐标
	int yTop;//裁剪区域顶部坐标
	int xRight;//裁剪区域右边坐标
	int yBottom;//裁剪区域底部
	Bitmap bitmap = null;
	/**
	 * Box height divided by width; the starting box and corner drags keep this ratio.
	 */
	float scale = 1.0f;
	Point[] points = new Point[4];
	/**
	 * Size of the starting box, set once when the image loads and used by isInRect as the hit
	 * distance even after the box is resized.
	 */
	int clipWidth = 0;//宽度
	int clipHeight = 0;//高度

	boolean isTouching = false;
	/**
	 * Pointer position at the previous event, so each move applies only the step since the last
	 * one.
	 */
	int x = 0;
	int y = 0;
	float radius;//四个角拖动点的半径

	public CropImageView(Context context) {
		super(context);
		init(context);
	}

	public CropImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context mContext) {
		setLongClickable(true);
		radius = getResources().getDimension(R.dimen.unit) * 10;
		initPoint();
	}

	private void initPoint(){
		for (int i = 0; i < 4; i++) {
			points[i] = new Point();
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		if(bitmap != null) {

			Paint paint = new Paint();
			paint.setStyle(Paint.Style.FILL);
			//背景
			canvas.drawColor(Color.BLACK);
			//图片
			canvas.drawBitmap(bitmap, 0, 0, paint);

			//		半透明遮罩区 上左下右
			Rect rect = new Rect(0, 0, width, yTop);
			// The mask is four bands drawn with one reused Rect: the full-width strip above the
			// box, the strip to its left, the full-width strip below, then the strip to its right.
			paint.setColor(0xAA000000);
			canvas.drawRect(rect, paint);

			rect.right = xLeft;
			rect.top = yTop;
			rect.bottom = yBottom;
			canvas.drawRect(rect, paint);

			rect.right = width;
			rect.top = yBottom;
			rect.bottom = height;
			canvas.drawRect(rect, paint);

			rect.left = xRight;
			rect.top = yTop;
			rect.bottom = yBottom;
			canvas.drawRect(rect, paint);

			paint.setColor(Color.WHITE);//拖动点
			// These stored positions are what checkWhichPointTouched compares against, so
			// hit-testing uses the box as last drawn.
			points[0].set(xLeft, yTop);
			points[1].set(xRight, yTop);
			points[2].set(xLeft, yBottom);
			points[3].set(xRight, yBottom);

			for(int i = 0; i < 4; i ++){
				Point p = points[i];
				canvas.drawCircle(p.x, p.y, radius, paint);
			}
		}
	}


	/**
	 * 裁剪
	 */
	public Bitmap cropImage() {
		// Returns null until an image has loaded; otherwise a new bitmap of the box's size, taken
		// from its top-left corner.
		Bitmap image = null;
		if (bitmap != null) {
			image = Bitmap.createBitmap(bitmap, xLeft, yTop, xRight - xLeft,
					yBottom - yTop, null, false);
		}
		return image;
	}

	private Bitmap getParentBitmap(String url){
		DisplayMetrics mDisplayMetrics = new DisplayMetrics();
		mDisplayMetrics = getContext().getResources().getDisplayMetrics();


		// Runs on the worker thread: passes 1.5 times the screen width to readBitmap and the
		// screen width to scaleBitmap, then stores the result where onDraw and cropImage read it.
		bitmap = ImageUtil.readBitmap(url, (int) (mDisplayMetrics.widthPixels * 1.5f));	//读取为屏幕宽度的1.5倍
		bitmap = ImageUtil.scaleBitmap(bitmap,mDisplayMetrics.widthPixels);			//缩放

		return bitmap;
	}

	private int checkWhichPointTouched(int x, int y){
		int i = INDEX_NONE;
		for (int k = 0; k < points.length ; k ++) {
			// The first corner closer than radius wins, so overlapping handles favour left-top,
			// then right-top, left-bottom and right-bottom.
			int distance = ((points[k].x - x) * (points[k].x - x) + (points[k].y - y) * (points[k].y - y));
			int length = (int) Math.abs(Math.sqrt(distance));
			if(length < radius){ //点
				i = k;
				break;
			}
		}
		return i;
	}

	private boolean isInRect(int x, int y){
		boolean isInside = false;//点是否在裁剪区域
		// Inside means closer than clipWidth to both side edges and closer than clipHeight to both
		// top and bottom; with xLeft 150, xRight 750 and clipWidth 600, x 400 gives 250 and 350
		// and passes.
		if(Math.abs(x - xLeft) < clipWidth && Math.abs(x - xRight) < clipWidth && Math.abs(y - yTop) < clipHeight && Math.abs(y - yBottom) < clipHeight){
			isInside = true;
		}
		return isInside;
	}


	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int what = event.getAction();
		switch (what) {
		case MotionEvent.ACTION_DOWN:
			x = (int) event.getX();
			y = (int) event.getY();

			isTouching = true;
			//判断那个点触摸了
			touIndex = checkWhichPointTouched(x, y);
			// Corners take priority: the box becomes the target only when no handle is within
			// reach.
			if(touIndex == INDEX_NONE){ //不是点
				if(isInRect(x, y)){//是否在矩形内
					touIndex = INDEX_RECT;
				}
			}
			Logger.e(touIndex);
			break;

		case MotionEvent.ACTION_UP:
			touIndex = INDEX_NONE;
			isTouching = false;

			break;

		case MotionEvent.ACTION_MOVE:
			if(touIndex != INDEX_NONE){
				int disX = (int) (event.getX() - x);
				int disY = (int) (event.getY() - y);
				// The larger step drives the drag and the other is rebuilt through scale, which
				// keeps the ratio; scale 1.5 and a 20 px step right gives disY 30.
				if (Math.abs(disX) >= Math.abs(disY)) { // X拖动
					disY = (int) (disX * scale);

					switch (touIndex) {
					case INDEX_POINT_LT:
						// The step is dropped whole if an edge would pass its opposite edge or
						// leave the image.
						if ((xLeft + disX < xRight) && (xLeft + disX >= 0) && ((yTop + disY >= 0) && ((yTop + disY) < yBottom))) {
							xLeft += disX;
							yTop += disY;
							invalidate();
						}
						break;
					// Right corners apply disY to the top edge with the opposite sign, so dragging
					// right-top outward also grows the box upward.
					case INDEX_POINT_RT:
						if ((xRight + disX > xLeft)
								&& (xRight + disX < width)
								&& ((yTop - disY >= 0) && ((yTop - disY) < yBottom))) {
							xRight += disX;
							yTop -= disY;
							invalidate();
						}
						break;
					case INDEX_POINT_LB:
						if ((xLeft + disX < xRight) && (xLeft + disX > 0)
								&& ((yBottom - disY > yTop) && (yBottom - disY <= height))) {
							xLeft += disX;
							yBottom -= disY;
							invalidate();
						}
						break;
					case INDEX_POINT_RB:
						if (xRight + disX < width && xRight + disX > xLeft
								&& ((yBottom + disY > yTop) && (yBottom + disY <= height))) {
							xRight += disX;
							yBottom += disY;
							invalidate();
						}
						break;
					case INDEX_RECT:
						// The whole box slides only along the dominant axis, and a step past the
						// image edge is skipped.
						if(disX > 0 ){
							if(xRight + disX <= width){
								xLeft += disX;
								xRight += disX;
								invalidate();
							}
						} else{
							if(xLeft + disX  > 0){
								xLeft += disX;
								xRight += disX;

							}
							invalidate();
						}
						break;
					default:
						break;
					}
				} else { // y 拖动
					// Vertical drags derive the horizontal step as disY / scale, and this branch
					// keeps the side edges at least 10 px inside the image.
					disX = (int) (disY / scale);
					Logger.e("y=" + disY + "   x=" + disX);
					switch (touIndex) {
					case INDEX_POINT_LT:
						if ((yTop + disY >= 0) && (yTop + disY < yBottom)
								&& (xLeft + disX >= 10) && (xLeft + disX < xRight)) {
							yTop += disY;
							xLeft += disX;
							invalidate();
						}
						break;
					case INDEX_POINT_RT:
						if ((yTop + disY >= 0) && (yTop + disY < yBottom)
								&& (xRight - disX >= xLeft)
								&& (xRight - disX <= width - 10)) {
							yTop += disY;
							xRight -= disX;
							invalidate();
						}
						break;
					case INDEX_POINT_LB:
						if ((yBottom + disY >= yTop)
								&& (yBottom + disY <= height)
								&& (xLeft - disX >= 10) && (xLeft - disX < xRight)) {
							yBottom += disY;
							xLeft -= disX;
							invalidate();
						}
						break;
					case INDEX_POINT_RB:
						if ((yBottom + disY > yTop) && (yBottom + disY < height)
								&& (xRight + disX > xLeft)
								&& (xRight + disX <= width - 10)) {
							yBottom += disY;
							xRight += disX;
							invalidate();
						}
						break;
					case INDEX_RECT:
						if(disY > 0 ){
							if(yBottom + disY <= height){
								yTop += disY;
								yBottom += disY;
								invalidate();
							}
						} else{
							if(yTop + disY  > 0){
								yTop += disY;
								yBottom += disY;

							}
							invalidate();
						}
						break;
					}
				}

			}
			x = (int) event.getX();
			y = (int) event.getY();
			break;
		}
		// Because init made the view long-clickable, the base View reports each event as consumed,
		// so move and up events keep arriving.
		return super.onTouchEvent(event);
	}


	public void setLocalImagePath(String path){
		new ReadBitmapTask().execute(path);

	}

	class ReadBitmapTask extends AsyncTask<String, Bitmap, Bitmap>{

		@Override
		protected Bitmap doInBackground(String... params) {
			return getParentBitmap(params[0]);
		}

		@Override
		protected void onPostExecute(Bitmap result) {
			super.onPostExecute(result);
			if (result == null) {
				return;
			}
			width = result.getWidth();
			height = result.getHeight();

			//根据图片的尺寸进行动态的设置view
			ViewGroup.LayoutParams layoutParams = CropImageView.this
					.getLayoutParams();
			layoutParams.width = width;
			layoutParams.height = height;
			CropImageView.this.setLayoutParams(layoutParams);

			// The starting box is centred and two thirds as wide as the image: 900 by 1200 at
			// scale 1.5 gives xLeft 150, xRight 750, clipHeight 900, yTop 150 and yBottom 1050.
			xLeft = width / 6; // 选框的初始坐标
			xRight = width - width / 6;
			clipWidth = width / 3 * 2;
			clipHeight =(int) (clipWidth * scale);
			yTop = (height - clipHeight) / 2;
			yBottom = yTop + clipHeight;
			invalidate();
		}
		
		
	}
	

	/**
	 * A new ratio affects only later corner drags; the current box and clipHeight are not
	 * recomputed.
	 */
	public void setScale(float ratio) {
		scale = ratio;
		invalidate();
	}
}
