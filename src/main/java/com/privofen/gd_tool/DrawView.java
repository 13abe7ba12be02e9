package com.privofen.gd_tool;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.view.MotionEvent;
import android.view.View;

import com.privofen.android.R;
import com.privofen.function.RareFunction;

import java.util.ArrayList;

public class DrawView extends View{
	int groupId = -1;//僅存在1 or 2兩組
	int maxHeight = 0;
	int maxWeight = 0;
	private ArrayList<ColorBall> colorballs = new ArrayList<ColorBall>();
	private int balID = 0;
	Context context;
	Paint paint;
	Paint paint2;
	Canvas canvas;
	int old_x = -1, old_y = -1;
	int old_x2 = 0, old_y2 = 0;
	boolean FingleTooClose = false;
	short minRect = 300;
	boolean isDragMode = false;
	int old_range = -1;
	int limit_left, limit_top, limit_right, limit_bottom;
	byte isChangeBigSmall = 0;
	ColorBall point1, point2, point3, point4;
	int icon_w, icon_h;
	
	void debug(String output) {

		RareFunction.debug("AiOut", output, 2);
	}
	
	public DrawView(Context context, int Left, int Top, int Right, int Bottom) {
		super(context);

		this.context = context;
		paint = new Paint();
		paint2 = new Paint();
		
		setFocusable(true);
		canvas = new Canvas();
		
		Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), 
                R.drawable.frame_ld);
		icon_w = bitmap.getWidth();
		icon_h = bitmap.getHeight();
		
		// Corner bitmaps are placed by their top-left, so the limits are moved back by half an
		// icon to centre each corner on the given bound. The left and top limits use icon_w for
		// both axes.
		limit_left = Left-icon_w/2;
		limit_top = Top-icon_w/2;
		limit_right = Right-icon_h/2-1;
		limit_bottom = Bottom-icon_h/2-1;
		RareFunction.debug("Left: "+limit_left);
		RareFunction.debug("Top: "+limit_top);
		RareFunction.debug("Right: "+limit_right);
		RareFunction.debug("Bottom: "+limit_bottom);
		
		// Only when both spans exceed 300 px is the frame squared by trimming the longer side. A
		// smaller area keeps its full bounds, so the frame can start thinner than minRect on one
		// axis.
		if((limit_right - limit_left) > 300 && (limit_bottom - limit_top) > 300){
			// half the difference between width and height, used to make the frame square
			short fix = (short)(((limit_right - limit_left)-(limit_bottom - limit_top))/2);
			if(fix>0){//瘦身(為長方形作調整)
				colorballs.add(new ColorBall(context, R.drawable.frame_lu,
						limit_left+fix, limit_top, 0));
				colorballs.add(new ColorBall(context, R.drawable.frame_ru,
						limit_right-fix, limit_top, 1));
				colorballs.add(new ColorBall(context, R.drawable.frame_rd,
						limit_right-fix, limit_bottom, 2));
				colorballs.add(new ColorBall(context, R.drawable.frame_ld,
						limit_left+fix, limit_bottom, 3));
			}else if(fix<0){//瘦身(為長方形作調整)
				colorballs.add(new ColorBall(context, R.drawable.frame_lu,
						limit_left, limit_top-fix, 0));
				colorballs.add(new ColorBall(context, R.drawable.frame_ru,
						limit_right, limit_top-fix, 1));
				colorballs.add(new ColorBall(context, R.drawable.frame_rd,
						limit_right, limit_bottom+fix, 2));
				colorballs.add(new ColorBall(context, R.drawable.frame_ld,
						limit_left, limit_bottom+fix, 3));
			}else{
				colorballs.add(new ColorBall(context, R.drawable.frame_lu,
						limit_left, limit_top, 0));
				colorballs.add(new ColorBall(context, R.drawable.frame_ru,
						limit_right, limit_top, 1));
				colorballs.add(new ColorBall(context, R.drawable.frame_rd,
						limit_right, limit_bottom, 2));
				colorballs.add(new ColorBall(context, R.drawable.frame_ld,
						limit_left, limit_bottom, 3));
		}
		}else{
			colorballs.add(new ColorBall(context, R.drawable.frame_lu,
					limit_left, limit_top, 0));
			colorballs.add(new ColorBall(context, R.drawable.frame_ru,
					limit_right, limit_top, 1));
			colorballs.add(new ColorBall(context, R.drawable.frame_rd,
					limit_right, limit_bottom, 2));
			colorballs.add(new ColorBall(context, R.drawable.frame_ld,
					limit_left, limit_bottom, 3));
		}
		
		// The corners are always added in the order 0 top-left, 1 top-right, 2 bottom-right, 3
		// bottom-left. The touch code indexes colorballs by these IDs and relies on this order.
		point1 = colorballs.get(0);
		point2 = colorballs.get(1);
		point3 = colorballs.get(2);
		point4 = colorballs.get(3);
	}
	
	/**
	 * This returns the outer bounds in centre coordinates: the limits plus half the ball size, the
	 * reverse of the offset applied in the constructor.
	 */
	public int[] getLimit(){
		return new int[]{
				limit_left + point1.getWidthOfBall()/2,
				limit_top + point1.getHeightOfBall()/2,
				limit_right + point3.getWidthOfBall()/2,
				limit_bottom + point3.getHeightOfBall()/2};
	}
	
	/**
	 * This returns the four corner centres in the same clockwise order as the balls, starting
	 * top-left.
	 */
	public Point[] getPoints(){
		
		return new Point[]{
				new Point(point1.getHalfWidthOfBallandX(), point1.getHalfHeightOfBallandY()),
				new Point(point2.getHalfWidthOfBallandX(), point2.getHalfHeightOfBallandY()),
				new Point(point3.getHalfWidthOfBallandX(), point3.getHalfHeightOfBallandY()),
				new Point(point4.getHalfWidthOfBallandX(), point4.getHalfHeightOfBallandY())};
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
			
			maxWeight = canvas.getWidth();
			maxHeight = canvas.getHeight();
			
			paint.setAntiAlias(true);// 取消鋸齒
			paint.setDither(true);// 设置防抖动
			paint.setStyle(Paint.Style.FILL);// 设置填充样式
			paint.setStrokeJoin(Paint.Join.ROUND);// 设置平滑笔触
			
			paint.setColor(Color.parseColor("#55000000"));
				// Four rectangles darken everything outside the frame: top band, left band, right
				// band, then the strip below the frame between the left and right edges.
				canvas.drawRect(0, 0, maxWeight, 
						point1.getY()+colorballs.get(0).getHeightOfBall()/2, paint);
				canvas.drawRect(0, 
						point1.getY()+ colorballs.get(0).getHeightOfBall()/2, 
						point1.getX()+colorballs.get(0).getWidthOfBall()/2, 
						maxHeight, paint);
				canvas.drawRect(
						point2.getX()+colorballs.get(1).getWidthOfBall()/2, 
						point2.getY()+colorballs.get(0).getHeightOfBall()/2, maxWeight, maxHeight, paint);
				canvas.drawRect(
						point4.getX()+colorballs.get(3).getWidthOfBall()/2, 
						point4.getY()+colorballs.get(3).getHeightOfBall()/2, 
						point3.getX()+colorballs.get(2).getWidthOfBall()/2, 
						maxHeight, paint);
			
			paint.setColor(Color.parseColor("#FFC7C7C7"));
			paint.setStrokeWidth(1);
			
			canvas.drawLine(point1.getHalfWidthOfBallandX(), point1.getHalfHeightOfBallandY(), 
					point2.getHalfWidthOfBallandX(), point2.getHalfHeightOfBallandY(), paint);
			canvas.drawLine(point2.getHalfWidthOfBallandX(), point2.getHalfHeightOfBallandY(), 
					point3.getHalfWidthOfBallandX(), point3.getHalfHeightOfBallandY(), paint);
			canvas.drawLine(point3.getHalfWidthOfBallandX(), point3.getHalfHeightOfBallandY(), 
					point4.getHalfWidthOfBallandX(), point4.getHalfHeightOfBallandY(), paint);
			canvas.drawLine(point4.getHalfWidthOfBallandX(), point4.getHalfHeightOfBallandY(), 
					point1.getHalfWidthOfBallandX(), point1.getHalfHeightOfBallandY(), paint);
			
			paint.setColor(Color.parseColor("#66FFFFFF"));
			// These are thirds of the frame's width and height, used for the two vertical and two
			// horizontal guide lines.
			int w = (point2.getHalfWidthOfBallandX() - point1.getHalfWidthOfBallandX())/3;
			int h = (point4.getHalfHeightOfBallandY() - point1.getHalfHeightOfBallandY())/3;

			canvas.drawLine(point1.getHalfWidthOfBallandX()+w, point1.getHalfHeightOfBallandY(), 
					point4.getHalfWidthOfBallandX()+w, point4.getHalfHeightOfBallandY(), paint);
			canvas.drawLine(point1.getHalfWidthOfBallandX()+w*2, point1.getHalfHeightOfBallandY(), 
					point4.getHalfWidthOfBallandX()+w*2, point4.getHalfHeightOfBallandY(), paint);
			canvas.drawLine(point1.getHalfWidthOfBallandX(), point1.getHalfHeightOfBallandY()+h, 
					point2.getHalfWidthOfBallandX(), point2.getHalfHeightOfBallandY()+h, paint);
			canvas.drawLine(point1.getHalfWidthOfBallandX(), point1.getHalfHeightOfBallandY()+h*2, 
					point2.getHalfWidthOfBallandX(), point2.getHalfHeightOfBallandY()+h*2, paint);
			
			// The colour is fully transparent, so these rectangles draw nothing visible.
			paint.setColor(Color.parseColor("#00FFFFFF"));
			if(groupId==1){
				canvas.drawRect(point1.getHalfWidthOfBallandX(), point3.getHalfHeightOfBallandY(), point3.getHalfWidthOfBallandX(), point1.getHalfHeightOfBallandY(), paint);
			}else{
				canvas.drawRect(point2.getHalfWidthOfBallandX(), point4.getHalfHeightOfBallandY(), point4.getHalfWidthOfBallandX(), point2.getHalfHeightOfBallandY(), paint);
			}
			
			for (ColorBall ball : colorballs) {// 抓出所有球都畫上去(包含更動球座標x,y)
	            canvas.drawBitmap(ball.getBitmap(), ball.getX(), ball.getY(), paint2);
			}
	}
		
	boolean isInRect(int x, int y){
			return x >= point1.getX() && y >= point1.getY() && x <= point3.getX() && y <= point3.getY();
	}
	
	double getRange(double x1, double y1, double x2, double y2){
		double output = 0;
		output = Math.sqrt(Math.pow((x1-x2), 2) + Math.pow((y1-y2), 2));
		return output;
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int X = 0;
		int Y = 0;
		int action = 0;
		int pointerId, pointerIndex;
		
		action = event.getAction();
		X = (int) (event.getX());
		Y = (int) (event.getY());

		switch (action & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_POINTER_DOWN:
		case MotionEvent.ACTION_DOWN:
		    pointerIndex = event.getActionIndex();
            pointerId = event.getPointerId(pointerIndex);
			debug("ACTION_POINTER_DOWN (" +pointerId+ ") " +"X:"+X+" Y:"+Y);
			if (event.getPointerCount()==1) {// 只判斷 拖曳、縮放用的圓點
			balID = -1;
			groupId = -1;
			for (ColorBall ball : colorballs) {
				
				int bound_x = ball.getX() + ball.getWidthOfBall();
				int bound_y = ball.getY() + ball.getHeightOfBall();
				paint.setColor(Color.CYAN);// 設定顏色
				
				// The distance is measured from the ball's bottom-right bitmap corner, not its
				// centre. A touch counts when it lies within one ball width of that point, and the
				// first match in list order wins.
				double distance = Math.sqrt((bound_x-X)*(bound_x-X)+(bound_y-Y)*(bound_y-Y));
				if (distance < ball.getWidthOfBall()) {// 領取點到圓的距離
					balID = ball.getID();
					debug("Selected ball : "+balID);
					// Balls 1 and 3 are one diagonal pair (group 2), and balls 0 and 2 are the
					// other (group 1).
					if(balID ==1 || balID ==3){
						groupId = 2;
					}else{
						groupId = 1;
					}
					break;
				}
			}

			// isInRect compares against the top-left corners of balls 0 and 2, not their centres.
			// Resetting old_x/old_y makes the first move only record a start point.
			isDragMode = isInRect(X, Y);
			if(isDragMode){
				old_x = old_y = -1;
			}
			}
			
			break;
		case MotionEvent.ACTION_MOVE:
			if(event.getPointerCount()==0){
				isChangeBigSmall = 0;
				old_range = 0;
				FingleTooClose = false;//仍保持FALSE，用戶往上拉時才不會OVER後誤觸
				break;
				}
			if(event.getPointerCount()>1){//縮放區
				old_x = old_y = -1;
				double range =getRange(event.getX(0), event.getY(0), event.getX(1), event.getY(1));
				int x1,y1;
				x1 = Math.abs((int)(event.getX(1)-event.getX(0)));
				y1 = Math.abs((int)(event.getY(1)-event.getY(0)));
				// Two pointers closer than 125 px are treated as a single finger. FingleTooClose
				// then blocks every kind of move until the gesture lifts.
				if(range<125){//避免单指被判断成双指
					FingleTooClose = true;
					break;
				}
				FingleTooClose = false;

				if(!FingleTooClose){
					// Resizing needs a previous sample from the same gesture. old_x2/old_y2 of 0
					// means no sample yet, so the first two-finger move only records a baseline.
					if(old_range!=0 && (old_x2 !=0 || old_y2 !=0)){

						if(range-old_range > 0){//放大
							
							// The first event after the pinch direction flips only arms
							// isChangeBigSmall and clears the baseline. Scaling resumes on the
							// next event, which stops jitter at the turn from jumping the frame.
							if(isChangeBigSmall > 0){
								// The change in the fingers' horizontal and vertical separation is
								// applied on each side. For example, a separation going from 200
								// to 210 moves the left edge out by 10 and the right edge out by
								// 10.
								int fixX = x1-old_x2;
								int fixY = y1-old_y2;
								
								point1.setX(point1.getX()-fixX>=limit_left?(point1.getX()-fixX):limit_left);
								point1.setY(point1.getY()-fixY>=limit_top?(point1.getY()-fixY):limit_top);
								point2.setX((point2.getX()+fixX<=limit_right?point2.getX()+fixX:limit_right));
								point2.setY(point2.getY()-fixY>=limit_top?(point2.getY()-fixY):limit_top);
								point3.setX((point3.getX()+fixX<=limit_right?point3.getX()+fixX:limit_right));
								point3.setY((point3.getY()+fixY<=limit_bottom?point3.getY()+fixY:limit_bottom));
								point4.setX(point4.getX()-fixX>=limit_left?point4.getX()-fixX:limit_left);
								point4.setY((point4.getY()+fixY<=limit_bottom?point4.getY()+fixY:limit_bottom));
							}else{
								isChangeBigSmall = 1;
								old_range = old_y2 = old_x2 = 0;
							}
						}else if(range-old_range < 0){//縮小
							if(isChangeBigSmall < 0){
								int fixX = x1-old_x2;
								int fixY = y1-old_y2;
								
								// When shrinking, the horizontal change is applied only if every
								// corner would still keep more than minRect from its horizontal
								// neighbour. The vertical check is done separately below, so one
								// axis can shrink while the other stays fixed.
								if(point1.getX()-fixX<point2.getX()-minRect&&point2.getX()+fixX>point1.getX()+minRect&&point3.getX()+fixX>point4.getX()+minRect&&point4.getX()-fixX<point3.getX()-minRect){
									
									if(point1.getX()-fixX<limit_left){
										point1.setX(limit_left);
									}else if(point1.getX()-fixX>limit_right){
										point1.setX(limit_right);
									}else{
										point1.setX((point1.getX()-fixX));	
									}
									if(point2.getX()+fixX<limit_left){
										point2.setX(limit_left);
									}else if(point2.getX()+fixX>limit_right){
										point2.setX(limit_right);
									}else{
										point2.setX((point2.getX()+fixX));
									}
									if(point3.getX()+fixX<limit_left){
										point3.setX(limit_left);
									}else if(point3.getX()+fixX>limit_right){
										point3.setX(limit_right);
									}else{
										point3.setX((point3.getX()+fixX));
									}
									if(point4.getX()-fixX<limit_left){
										point4.setX(limit_left);
									}else if(point4.getX()-fixX>limit_right){
										point4.setX(limit_right);
									}else{
										point4.setX((point4.getX()-fixX));
									}
								}
								
								if(point1.getY()-fixY<point4.getY()-minRect&&point2.getY()-fixY<point3.getY()-minRect&&point3.getY()+fixY>point2.getY()+minRect&&point4.getY()+fixY>point1.getY()+minRect){
									if(point1.getY()-fixY<limit_top){
										point1.setY(limit_top);
									}else if(point1.getY()-fixY>limit_bottom){
										point1.setY(limit_bottom);
									}else{
										point1.setY((point1.getY()-fixY));
									}
									if(point2.getY()-fixY<limit_top){
										point2.setY(limit_top);
									}else if(point2.getY()-fixY>limit_bottom){
										point2.setY(limit_bottom);
									}else{
										point2.setY((point2.getY()-fixY));
									}
									if(point3.getY()+fixY<limit_top){
										point3.setY(limit_top);
									}else if(point3.getY()+fixY>limit_bottom){
										point3.setY(limit_bottom);
									}else{
										point3.setY((point3.getY()+fixY));
									}
									if(point4.getY()+fixY<limit_top){
										point4.setY(limit_top);
									}else if(point4.getY()+fixY>limit_bottom){
										point4.setY(limit_bottom);
									}else{
										point4.setY((point4.getY()+fixY));
									}
								}
								
							}else{
								isChangeBigSmall = -1;
								old_range = old_y2 = old_x2 = 0;
							}
						}
					}
				old_range = (int) range;//更新現在範圍
				old_x2 = x1;
				old_y2 = y1;
				}
				break;
			}

			// One-finger moves act only when no two-finger gesture has flagged the fingers as too
			// close.
			if(!FingleTooClose){
        if (balID > -1) {
			old_x = old_y = -1;
			switch (balID) {
			case 0:
				// Each corner follows the finger only inside the limits and at least minRect from
				// the opposite side. If the finger passes the outer limit, the corner is clamped
				// to it. If it passes the minRect gap, the corner stays where it is.
				if(X>=limit_left && X<=point2.getX()-minRect){
					colorballs.get(balID).setX(X);
				}else if(X<limit_left){
					colorballs.get(balID).setX(limit_left);
				}
				if(Y>=limit_top && Y<= point4.getY()-minRect){
					colorballs.get(balID).setY(Y);
				}else if(Y<limit_top){
					colorballs.get(balID).setY(limit_top);
				}
				break;
			case 1:
				if(X>=point1.getX()+minRect && X<= limit_right){
					colorballs.get(balID).setX(X);
				}else if(X>limit_right){
					colorballs.get(balID).setX(limit_right);
				}
				if(Y>=limit_top && Y<= point3.getY()-minRect){
					colorballs.get(balID).setY(Y);
				}else if(Y<limit_top){
					colorballs.get(balID).setY(limit_top);
				}
				break;
			case 2:
				if(X>=point4.getX()+minRect && X<= limit_right){
					colorballs.get(balID).setX(X);
				}else if(X>limit_right){
					colorballs.get(balID).setX(limit_right);
				}
				if(Y>=point2.getY()+minRect && Y<= limit_bottom){
					colorballs.get(balID).setY(Y);
				}else if(Y>limit_bottom){
					colorballs.get(balID).setY(limit_bottom);
				}
				break;
			case 3:
				if(X>=limit_left && X<= point3.getX()-minRect){
					colorballs.get(balID).setX(X);
				}else if(X<limit_left){
					colorballs.get(balID).setX(limit_left);
				}
				if(Y>=point1.getY()+minRect && Y<= limit_bottom){
					colorballs.get(balID).setY(Y);
				}else if(Y>limit_bottom){
					colorballs.get(balID).setY(limit_bottom);
				}
				break;

			default:
				break;
			}
			
			paint.setColor(Color.CYAN);// 設定顏色
			// The two neighbouring corners are updated so the frame stays an axis-aligned
			// rectangle: one neighbour shares this corner's Y, the other its X.
			switch (balID) {
			case 0:
				colorballs.get(1).setY(colorballs.get(0).getY());
				colorballs.get(3).setX(colorballs.get(0).getX());
				break;
			case 1:
				colorballs.get(0).setY(colorballs.get(1).getY());
				colorballs.get(2).setX(colorballs.get(1).getX());
				break;
			case 2:
				colorballs.get(3).setY(colorballs.get(2).getY());
				colorballs.get(1).setX(colorballs.get(2).getX());
				break;
			case 3:
				colorballs.get(2).setY(colorballs.get(3).getY());
				colorballs.get(0).setX(colorballs.get(3).getX());
				break;

			default:
				break;
			}
			
		}else if(isDragMode){
				// The first move after touch-down has old_x of -1 and only records the position.
				// After that, each move shifts the frame by the finger's change since the previous
				// event.
				if(old_x>-1 && old_y>-1){
					boolean isMoveX = true;
					boolean isMoveY = true;
					for (ColorBall ball : colorballs) {
						// Each axis is checked on its own. If any ball would leave the limits on
						// an axis, that axis is frozen for the whole frame, so the frame slides
						// along an edge instead of deforming.
						if( ball.getX()+(X-old_x)>=limit_left && ball.getX()+(X-old_x)<=limit_right
								&& ball.getY()+(Y-old_y)>=limit_top && ball.getY()+(Y-old_y)<=limit_bottom ){
							
						}else{
							if(!(ball.getX()+(X-old_x)>=limit_left && ball.getX()+(X-old_x)<=limit_right)){isMoveX = false;}
							if(!(ball.getY()+(Y-old_y)>=limit_top && ball.getY()+(Y-old_y)<=limit_bottom)){isMoveY = false;}
						}
						
						// The loop stops early once both axes are blocked.
						if(!(isMoveX | isMoveY)) break;
					}
					
					if(isMoveX || isMoveY)
					for (ColorBall ball : colorballs) {
						if(isMoveX) ball.setX(ball.getX()+(X-old_x));
						else
							if(ball.getX()<limit_left)
								ball.setX(limit_left);
							else if(ball.getX()>limit_right)
								ball.setX(limit_right);
							
						if(isMoveY) ball.setY(ball.getY()+(Y-old_y));
						else
							if(ball.getY()<limit_top)
								ball.setY(limit_top);
							else if(ball.getY()>limit_bottom)
								ball.setY(limit_bottom);
					}
					
				}
				old_x = X;
				old_y = Y;
			}
		}
			break;
			
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_POINTER_UP:
			pointerIndex = event.getActionIndex();
		    pointerId = event.getPointerId(pointerIndex);
			debug("ACTION_POINTER_UP (" +pointerId+ ") " +"X:"+X+" Y:"+Y);
			// Gesture state is cleared here only when the last pointer lifts or the gesture is cancelled.
			if((action & MotionEvent.ACTION_MASK) != MotionEvent.ACTION_POINTER_UP){
			isChangeBigSmall = 0;
			old_range = 0;
			old_x2 = old_y2 = 0;
			old_x = old_y = -1;
			FingleTooClose = false;
			}

			// Corners that have crossed over on release reset the frame to the full limits.
			if((point1.getX() > point2.getX()) || point1.getY() > point4.getY()){
				//有交叉
				point1.setX(limit_left);
				point1.setY(limit_top);
				
				point2.setX(limit_right);
				point2.setY(limit_top);
				
				point3.setX(limit_right);
				point3.setY(limit_bottom);
				
				point4.setX(limit_left);
				point4.setY(limit_bottom);
			}
			
			break;
		}
		invalidate();// 必须有这一行。不然不会刷新画图
		return true;
	}

}
