/*
 * Shows a text book as page bitmaps and turns pages with a fold animation drawn on a SurfaceView
 * laid over the page views. Init2 renders three consecutive pages through BookPageFactory into a
 * window of bitmaps, and updatePageView or updatePageView2 wraps the previous, current and next
 * one in ImageViews: the current one goes in the visible mainLayout, the others in
 * invisibleLayout, from which BookView copies them into an off-screen bitmap. Gestures and
 * ACTION_UP fill the shared fields mSelectCorner, aniStartPos, aniStopPos, aniStartTime, closeBook
 * and mState, then start a DrawThread. With a 30 ms sleep between frames, that thread draws
 * mainLayout, advances goX and scrollX by elapsed time in getAnimateData, and draws the fold. When
 * time runs out, handleAniEnd moves indexPage and posts to the UI thread the work that slides the
 * bitmap window. onLayout must set contentWidth and contentHeight before the first dispatchDraw,
 * because the layouts and the BookView buffer take those sizes.
 */
package com.evvovo.reader;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.util.LruCache;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;

/**
 * Turns off the Android lint WrongCall check for the class; the drawing code calls draw on views
 * itself, onto the surface canvas and onto BookView's off-screen canvas.
 */
@SuppressLint("WrongCall")
public class BookLayout extends FrameLayout {

    /**
     * These handlers drive the flip from gestures. Each one leaves a running animation alone while
     * mState is ANIMATING, except that a tap takes over the lift started by onDown, and each
     * returns false.
     */
    class BookOnGestureListener implements GestureDetector.OnGestureListener {
        /**
         * Arms a page lift on touch-down: it picks the corner from the touched half, seeds goX,
         * sets an 800 ms path and starts the draw thread with closeBook false, so at its end
         * handleAniEnd only returns to TRACKING instead of turning the page.
         */
        @Override
        public boolean onDown(MotionEvent e) {
            Log.d(LOG_TAG, "onDown");
            if (mState != BookState.ANIMATING) {
                float x = e.getX();
                float y = e.getY();
                int centerX = contentWidth;
                int centerY = contentHeight;
                scrollY = e.getY();
                // With contentWidth 1080, a touch left of 540 on any bitmap after the first gives
                // LeftTop, goX 270 and a run from x 0 to 2160; a touch on the right before the
                // last bitmap gives RightTop, goX 810 and a run from 1080 to -2160. Otherwise
                // corner and positions keep their old values, yet the lines below still run, so
                // drawPage uses the old corner or draws no fold when it is None.
                if (x < contentWidth / 2) {
                    if (indexPage > 0) {
                        mSelectCorner = Corner.LeftTop;
                        aniStartPos = new Point(0, 0);
                        goX = contentWidth / 4;
                        aniStopPos = new Point(contentWidth * 2, 0);
                    }
                } else {
                    if (indexPage < totalPageNum - 1) {
                        mSelectCorner = Corner.RightTop;
                        aniStartPos = new Point(contentWidth, 0);
                        goX = contentWidth - contentWidth / 4;
                        aniStopPos = new Point(-contentWidth * 2, 0);
                    }
                }
                aniTime = 800;
                mState = BookState.ABOUT_TO_ANIMATE;
                closeBook = false;
                aniStartTime = new Date();
                mBookView.startAnimation();
            }
            return false;
        }

        /**
         * Restarts the run from the start position of the corner chosen on touch-down, with
         * closeBook true so the end can turn the page; with no corner chosen the previous
         * positions are reused.
         */
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                               float velocityY) {
            Log.d(LOG_TAG, "onFling velocityX:" + velocityX + " velocityY:"
                    + velocityY);
            if (mState != BookState.ANIMATING) {
                if (mSelectCorner == Corner.LeftTop) {
                    aniStopPos = new Point(contentWidth * 2, 0);
                    aniStartPos = new Point(0, 0);
                } else if (mSelectCorner == Corner.RightTop) {
                    aniStopPos = new Point(-contentWidth * 2, 0);
                    aniStartPos = new Point(contentWidth, 0);
                }
                Log.d(LOG_TAG, "onFling animate");
                aniTime = 800;
                mState = BookState.ABOUT_TO_ANIMATE;
                closeBook = true;
                aniStartTime = new Date();
                mBookView.startAnimation();
            }
            return false;
        }

        @Override
        public void onLongPress(MotionEvent e) {
            Log.d(LOG_TAG, "onLongPress");
        }

        /**
         * Switches to TRACKING on every scroll step, even over a running animation; DrawThread
         * then redraws the fold without advancing time, so it stays at the last goX until the
         * touch listener's ACTION_UP starts the next run.
         */
        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2,
                                float distanceX, float distanceY) {
            mState = BookState.TRACKING;
            scrollY = e2.getY();
            mBookView.startAnimation();

            return false;
        }

        @Override
        public void onShowPress(MotionEvent e) {
            Log.d(LOG_TAG, "onShowPress");
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            Log.d(LOG_TAG, "onSingleTapUp");
            // closeBook false means the running animation is the lift from onDown, so a tap
            // replaces it: the new start time and ABOUT_TO_ANIMATE restart the run, and
            // startAnimation leaves the existing thread running, which simply reads the new
            // fields.
            if (mState != BookState.ANIMATING || !closeBook) {
                if (mSelectCorner == Corner.LeftTop) {
                    aniStopPos = new Point(contentWidth * 2, 0);
                    aniStartPos = new Point(0, 0);
                } else if (mSelectCorner == Corner.RightTop) {
                    aniStopPos = new Point(-contentWidth * 2, 0);
                    aniStartPos = new Point(contentWidth, 0);
                }
                aniTime = 800;
                mState = BookState.ABOUT_TO_ANIMATE;
                closeBook = true;
                closeBook2 = true;
                aniStartTime = new Date();
                mBookView.startAnimation();
            }
            return false;
        }
    }

    /**
     * Surface placed above mainLayout that renders the fold. Each layer is composed in tmpBmp
     * through mCanvas and then blitted to the surface canvas, so the one buffer is reused by every
     * layer of every frame; its size is fixed at the content size when the view is built.
     */
    class BookView extends SurfaceView implements SurfaceHolder.Callback {
        Paint mDarkPaint;
        Paint mPaint;
        Paint bmpPaint;
        Canvas mCanvas;
        public Bitmap tmpBmp;
        DrawThread drawThread;
        SurfaceHolder surfaceHolder;
        Paint ivisiblePaint;


        public BookView(Context ctx) {
            super(ctx);
            mDarkPaint = new Paint();
            mPaint = new Paint();
            // createBitmap fails on a zero size, which onLayout prevents by falling back to the
            // default size; ARGB_4444 keeps an alpha channel, which the clearing paint below
            // needs.
            tmpBmp = Bitmap.createBitmap(contentWidth, contentHeight,
                    Bitmap.Config.ARGB_4444);
            mCanvas = new Canvas(tmpBmp);
            surfaceHolder = this.getHolder();
            surfaceHolder.addCallback(this);
            mDarkPaint.setColor(0x88000000);
            // Shadow band, transparent at 35 and 65 percent of the width and darkest at the
            // midpoint.
            LinearGradient la = new LinearGradient(0, 0, contentWidth, 0,
                    new int[]{0x00000000, 0x33000000, 0x00000000},
                    new float[]{0.35f, 0.5f, 0.65f}, Shader.TileMode.MIRROR);
            mPaint.setAntiAlias(true);
            mPaint.setShader(la);
            bmpPaint = new Paint();
            bmpPaint.setFilterBitmap(true);
            bmpPaint.setAntiAlias(true);

            // Zero alpha with DST_IN multiplies the destination by the source alpha, so a path
            // drawn with this paint clears the pixels of tmpBmp under it and leaves the rest; each
            // draw method cuts the revealed page down to the strip the fold has uncovered this
            // way.
            ivisiblePaint = new Paint();
            ivisiblePaint.setAlpha(0);
            ivisiblePaint.setFilterBitmap(true);
            ivisiblePaint.setAntiAlias(true);
            ivisiblePaint.setXfermode(new PorterDuffXfermode(
                    PorterDuff.Mode.DST_IN));
        }

        /**
         * Only one DrawThread runs at a time; when one exists this returns at once and the running
         * thread picks up the fields the caller has just changed.
         */
        public void startAnimation() {
            if (null == drawThread) {
                Log.d(LOG_TAG, "startAnimation");
                drawThread = new DrawThread(this, this.getHolder());
                drawThread.start();
            }
        }

        /**
         * The reference is cleared before the interrupt so a later startAnimation starts a new
         * thread. handleAniEnd calls this on the draw thread itself: flag false ends the loop, and
         * the interrupt makes that thread's next sleep throw at once, which the loop catches and
         * prints.
         */
        public void stopAnimation() {
            Log.d(LOG_TAG, "stopAnimation");
            if (null != drawThread) {
                drawThread.flag = false;
                DrawThread tmp = drawThread;
                drawThread = null;
                tmp.interrupt();
            }
        }

        /**
         * Folds the sheet back from the left edge to reveal the previous page. doDraw has already
         * put the current page on the surface; the blank middlePage with a shadow, shifted so its
         * right edge sits at scrollX, forms the back of the sheet; the previous page comes last,
         * cut at the fold p1. With width 1080 and goX 270 the back covers x -810 to 270 and p1 is
         * 135, so the previous page shows on 0 to 135, the back on 135 to 270 and the current page
         * beyond.
         */
        public void drawLT(Canvas canvas) {
            System.out.println(scrollX + "=x4=" + scrollY + "=" + goX);
            // The horizontal position comes from goX and scrollY is pinned to 0, so B below is 0
            // and the fold is vertical whenever scrollX is positive; the y stored by the gesture
            // handlers does not reach this drawing.
            scrollX = goX;
            scrollY = 0;
            System.out.println(scrollX + "=x8=" + scrollY);
            double sx = contentWidth - scrollX;
            double sy = scrollY;
            double len = Math.sqrt(sx * sx + sy * sy);
            // Keeps the dragged point within contentWidth of the top-right corner; for goX between
            // 0 and twice the width, which covers the 0 to 2W run set for LeftTop, the distance is
            // at most the width and nothing changes.
            if (len > contentWidth) {
                scrollX = (float) (contentWidth - sx * contentWidth / len);
                scrollY = (float) (sy * contentWidth / len);
            }
            // The fold is the perpendicular bisector between the sheet's corner and the dragged
            // point (A, B); the back of the sheet is placed by rotating it by deg, twice the drag
            // angle, about the dragged point after the translation below.
            double A = scrollX;
            double B = scrollY;
            double deg = 2 * Math.atan(B / A) * 180 / Math.PI;

            Matrix mMatrix = new Matrix();
            float l = scrollX;
            float t = scrollY;
            float dx = l - contentWidth;
            float dy = t;
            mMatrix.postTranslate(dx, dy);
            mMatrix.postRotate((float) deg, l, t);

            // middlePage is a blank WhiteView, so the back of the sheet shows only the background
            // color with the shadow band over it.
            middlePage.draw(mCanvas);

            Paint mPaint = new Paint();
            // With A 270 the band spans x 1080 to 810 in tmpBmp, which the translation moves to
            // 270 to 0 on screen, darkest at 135, right on the fold.
            LinearGradient la = new LinearGradient(contentWidth, 0, contentWidth
                    - (float) A, (float) B, new int[]{0x00000000, 0x33000000,
                    0x00000000}, new float[]{0.35f, 0.5f, 0.65f},
                    Shader.TileMode.CLAMP);
            mPaint.setShader(la);
            mCanvas.drawRect(0, 0, contentWidth, contentHeight, mPaint);
            // Drawn before the buffer is reused, since the previous page goes through the same
            // tmpBmp next.
            canvas.drawBitmap(tmpBmp, mMatrix, bmpPaint);

            prevPage.draw(mCanvas);
            //根据旋转的角度计算clip path
            double rad = deg * Math.PI / 360;
            Path path = new Path();
            // rad is half of deg in radians, i.e. the drag angle itself; p1 is where the fold
            // crosses the top edge and p2 where it crosses the left edge. With A 270 and B 0: cd
            // 270, p1 135 and p2 infinite.
            double cd = Math.sqrt(A * A + B * B);
            double p1 = cd / (2 * Math.cos(rad));
            double p2 = cd / (2 * Math.sin(rad));
            Log.d(LOG_TAG, "p1: " + p1 + " p2:" + p2);
            // Vertical fold: clears the previous page from p1 to the right edge.
            if (rad == 0) {
                path.moveTo((float) p1, 0);
                path.lineTo(contentWidth, 0);
                path.lineTo(contentWidth, contentHeight);
                path.lineTo((float) p1, contentHeight);
                path.close();
            } else if (p2 > contentHeight || p2 < 0) {
                // The fold leaves through the bottom edge rather than the left one; (p2 - height)
                // * tan(rad) equals p1 - height * tan(rad), the x where the fold meets the bottom.
                double px = p2 - contentHeight;
                double tmp = Math.tan(rad);
                double tmp2 = tmp * px;
                path.moveTo((float) p1, 0);
                path.lineTo(contentWidth, 0);
                path.lineTo(contentWidth, contentHeight);
                path.lineTo((float) tmp2, contentHeight);
                path.close();
            } else {
                // The fold cuts the left edge at height p2, so the cleared area also takes in the
                // left edge below that point.
                path.moveTo((float) p1, 0);
                path.lineTo(contentWidth, 0);
                path.lineTo(contentWidth, contentHeight);
                path.lineTo(0, contentHeight);
                path.lineTo(0, (float) p2);
                path.close();
            }
            mCanvas.drawPath(path, ivisiblePaint);
            canvas.drawBitmap(tmpBmp, 0, 0, null);
        }

        /**
         * Bottom-left counterpart of drawLT, measuring from the bottom edge with the rotation sign
         * flipped. It uses scrollX and scrollY as stored and draws nothing unless scrollX is
         * beyond contentWidth; a point farther than contentWidth from the bottom-right corner is
         * pulled back to that distance, e.g. width 1080, height 1920: (2400, 1920) becomes (2160,
         * 1920).
         */
        public void drawLB(Canvas canvas) {
            double sx = contentWidth - scrollX;
            double sy = contentHeight - scrollY;

            if (sx < 0) {
                double len = Math.sqrt(sx * sx + sy * sy);
                if (len > contentWidth) {
                    scrollX = (float) (contentWidth - sx * contentWidth / len);
                    scrollY = (float) (contentHeight - sy * contentWidth / len);
                }
            } else {
                return;
            }

            double A = scrollX;
            double B = contentHeight - scrollY;
            double deg = 2 * Math.atan(B / A) * 180 / Math.PI;


            Matrix mMatrix = new Matrix();
            float l = scrollX;
            float t = scrollY;
            float dx = l - contentWidth;
            float dy = t - contentHeight;
            mMatrix.postTranslate(dx, dy);
            mMatrix.postRotate((float) -deg, l, t);            //编辑的时候旋转的支点是相对于控件的，而不是相对于屏幕的

            middlePage.draw(mCanvas);

            Paint mPaint = new Paint();
            LinearGradient la = new LinearGradient(contentWidth,
                    contentHeight, contentWidth - (float) A, contentHeight
                    - (float) B, new int[]{0x00000000, 0x33000000,
                    0x00000000}, new float[]{0.35f, 0.5f, 0.65f},
                    Shader.TileMode.CLAMP);
            mPaint.setShader(la);
            mCanvas.drawRect(0, 0, contentWidth, contentHeight, mPaint);
            canvas.drawBitmap(tmpBmp, mMatrix, bmpPaint);

            prevPage.draw(mCanvas);
            // Second shadow over the previous page, from the dragged point toward the bottom-left
            // corner; the cut below removes it along with the covered part.
            la = new LinearGradient(scrollX, scrollY, 0, contentHeight, new int[]{0x00000000, 0x33000000,
                    0x00000000}, new float[]{0.35f, 0.5f, 0.65f}, Shader.TileMode.CLAMP);
            mPaint.setShader(la);
            mCanvas.drawRect(0, 0, contentWidth, contentHeight, mPaint);
            Path path = new Path();
            //根据旋转的角度计算clip path
            double rad = deg * Math.PI / 360;
            double cd = Math.sqrt(A * A + B * B);
            double p1 = cd / (2 * Math.cos(rad));
            double p2 = cd / (2 * Math.sin(rad));
            Log.d(LOG_TAG, "p1: " + p1 + " p2:" + p2);
            if (rad == 0) {
                path.moveTo((float) p1, 0);
                path.lineTo(contentWidth, 0);
                path.lineTo(contentWidth, contentHeight);
                path.lineTo((float) p1, contentHeight);
                path.close();
            } else if (p2 > contentHeight || p2 < 0) {
                double px = p2 - contentHeight;
                path.moveTo((float) (Math.tan(rad) * px), 0);
                path.lineTo(contentWidth, 0);
                path.lineTo(contentWidth, contentHeight);
                path.lineTo((float) p1, contentHeight);
                path.close();
            } else {
                path.moveTo(0, 0);
                path.lineTo(contentWidth, 0);
                path.lineTo(contentWidth, contentHeight);
                path.lineTo((float) p1, contentHeight);
                path.lineTo(0, (float) contentHeight - (float) p2);
                path.close();
            }
            mCanvas.drawPath(path, ivisiblePaint);
            canvas.drawBitmap(tmpBmp, 0, 0, null);
        }

        /**
         * Mirror of drawLT for the right edge, revealing the next page. With width 1080 and goX
         * 810: A is 270, the back starts at x 810 and p1 is 945, so the current page shows on 0 to
         * 810, the back on 810 to 945 and the next page from 945.
         */
        public void drawRT(Canvas canvas) {
            System.out.println(scrollX + "=x3=" + scrollY + "=" + goX);
            scrollX = goX;
            scrollY = 0;
            System.out.println(scrollX + "=x8=" + scrollY);
            double sx = scrollX;
            double sy = scrollY;
            double len = Math.sqrt(sx * sx + sy * sy);
            // Keeps scrollX within plus or minus contentWidth; the RightTop run ends at -2W, so
            // late in it scrollX stays at -1080, A becomes 2160 and p1 becomes 0, uncovering the
            // whole next page.
            if (len > contentWidth) {
                scrollX = (float) (sx * contentWidth / len);
                scrollY = (float) (sy * contentWidth / len);
            }
            double A = contentWidth - scrollX;
            double B = scrollY;

            double deg = 2 * Math.atan(B / A) * 180 / Math.PI;

            Matrix mMatrix = new Matrix();
            float l = scrollX;
            float t = scrollY;
            float dx = l;
            float dy = t;
            mMatrix.postTranslate(dx, dy);
            //编辑的时候旋转的支点是相对于控件的，而不是相对于屏幕的
            mMatrix.postRotate((float) -deg, l, t);
            middlePage.draw(mCanvas);
            Paint mPaint = new Paint();
            LinearGradient la = new LinearGradient(0, 0, (float) A, (float) B,
                    new int[]{0x00000000, 0x33000000, 0x00000000},
                    new float[]{0.35f, 0.5f, 0.65f}, Shader.TileMode.CLAMP);
            mPaint.setShader(la);
            mCanvas.drawRect(0, 0, contentWidth, contentHeight, mPaint);
            canvas.drawBitmap(tmpBmp, mMatrix, bmpPaint);
            nextPage.draw(mCanvas);

            //根据旋转的角度计算clip path
            double rad = deg * Math.PI / 360;
            Path path = new Path();
            double cd = Math.sqrt(A * A + B * B);
            // Measured from the right edge here: the width minus the fold's top crossing.
            double p1 = contentWidth - cd / (2 * Math.cos(rad));
            double p2 = cd / (2 * Math.sin(rad));
            Log.d(LOG_TAG, "p1: " + p1 + " p2:" + p2);
            if (rad == 0) {
                path.moveTo(0, 0);
                path.lineTo((float) p1, 0);
                path.lineTo((float) p1, contentHeight);
                path.lineTo(0, contentHeight);
                path.close();
            } else if (p2 > contentHeight || p2 < 0) {
                double px = p2 - contentHeight;
                double tmp = Math.tan(rad);
                double tmp2 = tmp * px;
                path.moveTo(0, 0);
                path.lineTo((float) p1, 0);
                path.lineTo((float) (contentWidth - tmp2), contentHeight);
                path.lineTo(0, contentHeight);
                path.close();
            } else {
                path.moveTo(0, 0);
                path.lineTo((float) p1, 0);
                path.lineTo(contentWidth, (float) p2);
                path.lineTo(contentWidth, contentHeight);
                path.lineTo(0, contentHeight);
                path.close();
            }

            // Clears the next page left of the fold, keeping only the uncovered strip.
            mCanvas.drawPath(path, ivisiblePaint);

            canvas.drawBitmap(tmpBmp, 0, 0, null);
        }

        /**
         * Bottom-right counterpart of drawRT; it draws nothing unless scrollX is negative, and
         * keeps the point within contentWidth of the bottom-left corner before folding from the
         * bottom edge.
         */
        public void drawRB(Canvas canvas) {
            if (scrollX < 0) {
                double sx = scrollX;
                double sy = contentHeight - scrollY;
                double len = Math.sqrt(sx * sx + sy * sy);
                if (len > contentWidth) {
                    scrollX = (float) (sx * contentWidth / len);
                    scrollY = (float) (contentHeight - sy * contentWidth / len);
                }
            } else {
                return;
            }

            double A = contentWidth - scrollX;
            double B = contentHeight - scrollY;

            double deg = 2 * Math.atan(B / A) * 180 / Math.PI;
            Matrix mMatrix = new Matrix();
            float l = scrollX;
            float t = scrollY;
            float dx = l;
            float dy = t - contentHeight;
            mMatrix.postTranslate(dx, dy);
            mMatrix.postRotate((float) deg, l, t);
            //编辑的时候旋转的支点是相对于控件的，而不是相对于屏幕的

            middlePage.draw(mCanvas);
            Paint mPaint = new Paint();
            LinearGradient la = new LinearGradient(0, contentHeight, (float) A, contentHeight
                    - (float) B, new int[]{0x00000000, 0x33000000,
                    0x00000000}, new float[]{0.35f, 0.5f, 0.65f},
                    Shader.TileMode.CLAMP);
            mPaint.setShader(la);
            mCanvas.drawRect(0, 0, contentWidth, contentHeight, mPaint);
            canvas.drawBitmap(tmpBmp, mMatrix, bmpPaint);

            nextPage.draw(mCanvas);
            la = new LinearGradient(scrollX - contentWidth, scrollY, contentWidth, contentHeight, new int[]{0x00000000, 0x33000000,
                    0x00000000}, new float[]{0.35f, 0.5f, 0.65f}, Shader.TileMode.CLAMP);
            mPaint.setShader(la);
            mCanvas.drawRect(0, 0, contentWidth, contentHeight, mPaint);

            Path path = new Path();
            //根据旋转的角度计算clip path
            double rad = deg * Math.PI / 360;
            double cd = Math.sqrt(A * A + B * B);
            double p1 = contentWidth - cd / (2 * Math.cos(rad));
            double p2 = cd / (2 * Math.sin(rad));
            Log.d(LOG_TAG, "p1: " + p1 + " p2:" + p2);
            if (rad == 0) {
                path.moveTo(0, 0);
                path.lineTo((float) p1, 0);
                path.lineTo((float) p1, contentHeight);
                path.lineTo(0, contentHeight);
                path.close();
            } else if (p2 > contentHeight || p2 < 0) {
                double px = p2 - contentHeight;
                double tmp = Math.tan(rad);
                double tmp2 = tmp * px;
                path.moveTo(0, 0);
                path.lineTo((float) (contentWidth - tmp2), 0);
                path.lineTo((float) p1, contentHeight);
                path.lineTo(0, contentHeight);
                path.close();
            } else {
                path.moveTo(0, 0);
                path.lineTo(contentWidth, 0);
                path.lineTo(contentWidth, (float) contentHeight - (float) p2);
                path.lineTo((float) p1, contentHeight);
                path.lineTo(0, contentHeight);
                path.close();
            }
            mCanvas.drawPath(path, ivisiblePaint);

            canvas.drawBitmap(tmpBmp, 0, 0, null);
        }

        /**
         * Final frame after a backward turn: the whole previous page, with no fold.
         */
        public void drawPrevPageEnd(Canvas canvas) {
            prevPage.draw(mCanvas);
            canvas.drawBitmap(tmpBmp, 0, 0, null);
        }

        /**
         * Final frame after a forward turn: the whole next page, with no fold.
         */
        public void drawNextPageEnd(Canvas canvas) {
            nextPage.draw(mCanvas);
            canvas.drawBitmap(tmpBmp, 0, 0, null);
        }

        /**
         * Picks the fold routine for mSelectCorner; with Corner.None nothing is drawn over the
         * page doDraw already painted.
         */
        public void drawPage(Canvas canvas) {
            if (mSelectCorner == Corner.LeftTop) {
                Log.d(LOG_TAG, "click left top");
                //left top
                drawLT(canvas);
            } else if (mSelectCorner == Corner.LeftBottom) {
                Log.d(LOG_TAG, "click left bottom");
                //left bottom
                drawLB(canvas);
            } else if (mSelectCorner == Corner.RightTop) {
                Log.d(LOG_TAG, "click right top");
                //right top
                drawRT(canvas);
            } else if (mSelectCorner == Corner.RightBottom) {
                Log.d(LOG_TAG, "click right bottom");
                //right bottom
                drawRB(canvas);
            }
        }

        /**
         * Paints one frame on the calling thread, for the first frame in surfaceCreated and for
         * refreshes from dispatchDraw while READY; exceptions are printed, and a non-null canvas
         * is posted in finally even when drawing throws.
         */
        public void update() {
            Canvas canvas = this.surfaceHolder.lockCanvas(null);
            try {
                // Same lock object the DrawThread holds while drawing, so a refresh and an
                // animation frame do not interleave.
                synchronized (surfaceHolder) {
                    // 在线程安全情况下，对canvas实际画出图像
                    doDraw(canvas);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            } finally {
                if (null != canvas) {
                    surfaceHolder.unlockCanvasAndPost(canvas);
                }
            }
        }

        /**
         * Base layer of each frame: the visible mainLayout with the current page, drawn here
         * because the surface covers the real views.
         */
        protected void doDraw(Canvas canvas) {
            Log.d(LOG_TAG, "bookView doDraw");
            mainLayout.draw(canvas);
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width,
                                   int height) {
        }

        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            update();
        }

        /**
         * Ends the draw loop through its flag without interrupting it, so it stops after its
         * current sleep.
         */
        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            if (null != drawThread) {
                drawThread.flag = false;
                drawThread = null;
            }
        }
    }

    /**
     * Animation loop on its own thread: it locks the surface, draws according to mState, posts the
     * frame and sleeps, until stopAnimation or surfaceDestroyed clears flag.
     */
    public class DrawThread extends Thread {
        int sleepSpan = 30;
        BookView bookView;
        boolean flag = false;
        SurfaceHolder surfaceHolder;

        public DrawThread(BookView bookView, SurfaceHolder surfaceHolder) {
            this.bookView = bookView;
            this.surfaceHolder = surfaceHolder;
            this.flag = true;
        }

        @Override
        public void run() {
            Canvas c = null;
            while (this.flag) {
                try {
                    c = surfaceHolder.lockCanvas(null);
                    if (null == c) {
                        // no canvas available: retry at once without sleeping
                        continue;
                    }
                    synchronized (surfaceHolder) {
                        // 在线程安全情况下，对canvas实际画出图像
                        if (mState == BookState.ABOUT_TO_ANIMATE
                                || mState == BookState.ANIMATING) {
                            // Order matters: base page first, then getAnimateData moves goX and
                            // scrollX for this frame and may flag ANIMATE_END, then the fold from
                            // the new values; the end itself is handled on the next pass.
                            bookView.doDraw(c);
                            getAnimateData();
                            bookView.drawPage(c);
                        } else if (mState == BookState.TRACKING) {
                            // While the finger drags, no time advances; the fold is redrawn at the
                            // stored position.
                            bookView.doDraw(c);
                            bookView.drawPage(c);
                        } else if (mState == BookState.ANIMATE_END) {
                            // handleAniEnd draws the final frame into this same canvas and stops
                            // the loop.
                            handleAniEnd(c);
                        }
                    }

                } catch (Exception ex) {
                    ex.printStackTrace();
                } finally {
                    if (null != c) {
                        surfaceHolder.unlockCanvasAndPost(c);
                    }
                }
                try {
                    Thread.sleep(sleepSpan);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
    }

    /**
     * Plain page filled with bgcolor, used as the back of the sheet and where the window has no
     * neighbouring page; bgcolor, including the textcolor constructor argument, must be a string
     * Color.parseColor accepts.
     */
    class WhiteView extends View {
        public WhiteView(Context con) {
            super(con);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            canvas.drawColor(Color.parseColor(bgcolor));
        }
    }

    public static final String LOG_TAG = "CD";
    private Corner mSelectCorner;
    private BookView mBookView;

    private Point aniStartPos;
    private Point aniStopPos;
    private long aniTime = 800;
    /**
     * Milliseconds added to the elapsed time in getAnimateData, so 0 ms elapsed already counts as
     * 10 of 800.
     */
    private long timeOffset = 10;
    private Date aniStartTime;
    private BookState mState;
    private LinearLayout mainLayout;
    private LinearLayout invisibleLayout;
    private View currentPage;
    private View middlePage;
    private View prevPage;
    private View nextPage;
    private View nextPage2;
    private int totalPageNum;
    boolean nextPagenull = false;
    private GestureDetector mGestureDetector;
    private BookOnGestureListener mGestureListener;
    private Context mContext;
    private String bgcolor = "#C7EDCC";
    /**
     * Factory positions saved during a backward slide; BufBegin and BufEnd are handed back through
     * setPos afterwards.
     */
    private int BufEnd1;
    private int BufBegin1;
    private int BufEnd;
    private int BufBegin;

    private Handler aniEndHandle;
    private final int clickCornerLen = 62500;

    /**
     * Current fold point in view coordinates; written by gestures, getAnimateData and the draw
     * methods, and read by handleAniEnd to decide whether the sheet passed the middle.
     */
    private float scrollX = 0;
    private float scrollY = 0;
    /**
     * Static, so all instances share it. True when the run should end by turning the page; false
     * for the lift started in onDown, whose end returns to TRACKING.
     */
    private static boolean closeBook = false;
    private static boolean closeBook2 = false;
    /**
     * Horizontal fold position for drawLT and drawRT, seeded by onDown and interpolated by
     * getAnimateData.
     */
    private float goX = 0;

    private BookPageFactory pagefactory;
    int textsize = 50;
    /**
     * Raw x of the last ACTION_DOWN, stored in dispatchTouchEvent and compared on ACTION_UP to
     * pick the run's direction.
     */
    int xvale1;
    /**
     * Begin position handed to the factory in Init2; 0 shows the first bitmap at start, any other
     * value the middle one. Handle-end work resets it at the book's start and end.
     */
    int pos = 0;

    private boolean hasInit = false;
    private int defaultWidth = 600;
    private int defaultHeight = 400;
    private int contentWidth = 0;
    private int contentHeight = 0;
    /**
     * Index into the three-bitmap window, 0 to 2; reaching 0 or 2 after a turn makes handleAniEnd
     * slide the window.
     */
    private int indexPage = 0;
    /**
     * PageBitmap1 to 3 hold the window's pages in order; PageBitmap4 and 5 receive a newly
     * rendered page when the window slides forward or backward, then take over a slot.
     */
    private Bitmap PageBitmap1;

    private Bitmap PageBitmap2;
    private Bitmap PageBitmap3;
    private Bitmap PageBitmap4;
    private Bitmap PageBitmap5;
    private Canvas PageCanvas1;
    private Canvas PageCanvas2;
    private Canvas PageCanvas3;
    private Canvas PageCanvas4;
    private Canvas PageCanvas5;

    String bookpath;
    public LruCache<String, Bitmap> bitmapCache;
    /**
     * Counts end-of-book refills since the last backward turn; the first puts indexPage on 1,
     * later ones on 2.
     */
    int ilast = 0;

    /**
     * Pass-throughs to the factory's position and buffer length.
     */
    public int getbkCurPostion() {
        return pagefactory.getCurPostionBeg();
    }

    public void setbkBeginPos(int begin) {
        pagefactory.setBeginPos(begin);
    }

    public int getbkBufLen() {
        return pagefactory.getBufLen();
    }

    /**
     * Inflated from XML: bookpath stays null and the 600 by 400 default size applies.
     */
    public BookLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        Init(context);
    }

    public BookLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        Init(context);

    }

    /**
     * width and height size the page bitmaps and the factory, textcolor becomes the background
     * color, and pos is the position to open at.
     */
    public BookLayout(Context context, int width, int height, String path, int pos, int textsize, String textcolor) {
        super(context);
        this.textsize = textsize;
        this.bgcolor = textcolor;
        this.pos = pos;
        bookpath = path;
        this.defaultWidth = width;
        this.defaultHeight = height;
        Init(context);

    }

    /**
     * Runs after the gesture detector, so onScroll has set TRACKING and a fling on the same
     * release has already changed the state; only a slow release after a drag starts a run here.
     * Moving right runs from 0 to twice the width, moving left from the width to minus twice the
     * width. mSelectCorner is left as is, so the corner from touch-down still picks the draw
     * routine and end branch.
     */
    View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            mGestureDetector.onTouchEvent(event);
            if (event.getAction() == MotionEvent.ACTION_UP) {
                if (mState == BookState.TRACKING) {
                    int x = (int) event.getX();
                    if (mState != BookState.ANIMATING) {
                        if (x - xvale1 > 0) {
                            aniStopPos = new Point(contentWidth * 2, 0);
                            aniStartPos = new Point(0, 0);

                        } else {
                            aniStopPos = new Point(-contentWidth * 2, 0);
                            aniStartPos = new Point(contentWidth, 0);

                        }

                        aniTime = 800;
                        mState = BookState.ABOUT_TO_ANIMATE;
                        closeBook = true;
                        aniStartTime = new Date();

                        mBookView.startAnimation();
                    }
                }
            }
            return false;
        }
    };

    public void Init(Context context) {
        Log.d(LOG_TAG, "Init");
        totalPageNum = 0;
        mContext = context;
        mSelectCorner = Corner.None;
        mGestureListener = new BookOnGestureListener();
        mGestureDetector = new GestureDetector(mGestureListener);
        // Without long-press detection a finger held still and then moved still produces onScroll.
        mGestureDetector.setIsLongpressEnabled(false);
        // Created on the constructing thread, normally the UI thread; handleAniEnd runs on the
        // draw thread and posts its view changes here.
        aniEndHandle = new Handler();
        setOnTouchListener(touchListener);
        // The touch listener returns false, so the view's own touch handling must claim the
        // gesture for move and up events to keep arriving; being long-clickable makes it do so.
        setLongClickable(true);
        Init2();
    }

    /**
     * Builds a fresh factory at the default size, opens bookpath at pos, steps back twice with
     * prePage and renders three successive pages, with nextPage between them, into PageBitmap1 to
     * 3 and items. An IOException while stepping back is printed and rendering goes on; one while
     * rendering leaves items unchanged.
     */
    public void Init2() {
        imageView = new ImageView(mContext);
        imageView.setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.FILL_PARENT,
                FrameLayout.LayoutParams.FILL_PARENT));

        pagefactory = new BookPageFactory(defaultWidth, defaultHeight);

        System.out.println("dfdsaf" + bookpath);
        pagefactory.openbook(bookpath);
        pagefactory.setFontSize(textsize);
        pagefactory.setBeginPos(pos);

        try {
            pagefactory.prePage();
            pagefactory.prePage();
        } catch (IOException e) {
            e.printStackTrace();

        }

        PageBitmap1 = Bitmap.createBitmap(defaultWidth, defaultHeight,
                Bitmap.Config.ARGB_4444);
        PageBitmap2 = Bitmap.createBitmap(defaultWidth, defaultHeight,
                Bitmap.Config.ARGB_4444);
        PageBitmap3 = Bitmap.createBitmap(defaultWidth, defaultHeight,
                Bitmap.Config.ARGB_4444);


        PageCanvas1 = new Canvas(PageBitmap1);
        PageCanvas2 = new Canvas(PageBitmap2);
        PageCanvas3 = new Canvas(PageBitmap3);

        try {
            pagefactory.onDraw(PageCanvas1);
            pagefactory.nextPage();
            pagefactory.onDraw(PageCanvas2);
            pagefactory.nextPage();
            pagefactory.onDraw(PageCanvas3);


            items.clear();
            items.add(PageBitmap1);
            items.add(PageBitmap2);
            items.add(PageBitmap3);

        } catch (IOException e) {

            e.printStackTrace();
        }

    }

    /**
     * items is the window built by Init2, setFontSize and setcolor and read by updatePageView;
     * items2 is the slid window built in handleAniEnd and read by updatePageView2.
     */
    ArrayList<Bitmap> items = new ArrayList<Bitmap>();
    ArrayList<Bitmap> items2 = new ArrayList<Bitmap>();

    /**
     * The first call builds the view tree, once onLayout has set the sizes: invisibleLayout at the
     * bottom, mainLayout over it and the BookView surface on top; invisibleLayout stays attached
     * so its page views are laid out before BookView draws them. Later calls while READY repaint
     * the surface from mainLayout, since the surface hides the views below.
     */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        Log.d(LOG_TAG, "dispatchDraw");
        super.dispatchDraw(canvas);
        if (!hasInit) {
            hasInit = true;
            // At the book's start the first bitmap is current; otherwise the middle one, leaving a
            // page on each side.
            if (pos == 0) {
                indexPage = 0;
            } else {
                indexPage = 1;
            }
            // Counts bitmaps in the window, not pages of the book.
            totalPageNum = 3;

            mainLayout = new LinearLayout(mContext);
            mainLayout.setLayoutParams(new LayoutParams(contentWidth,
                    contentHeight));
            mainLayout.setBackgroundColor(Color.parseColor(bgcolor));
            mState = BookState.READY;
            invisibleLayout = new LinearLayout(mContext);
            invisibleLayout.setLayoutParams(new LayoutParams(
                    contentWidth, contentHeight));
            this.addView(invisibleLayout);
            this.addView(mainLayout);
            mBookView = new BookView(mContext);
            mBookView.setLayoutParams(new LayoutParams(contentWidth,
                    contentHeight));
            this.addView(mBookView);
            updatePageView();
            invalidate();
        } else {
            if (mState == BookState.READY) {
                mainLayout.setBackgroundColor(Color.parseColor(bgcolor));
                mBookView.update();
            }
        }
    }

    /**
     * Rebuilds the three page views from items around indexPage, doing nothing when indexPage is
     * outside the window; a previous or next page beyond the window becomes a WhiteView.
     */
    public void updatePageView() {
        Log.d(LOG_TAG, "updatePageView");
        if (indexPage >= 0 && indexPage <= totalPageNum - 1) {
            invisibleLayout.removeAllViews();
            mainLayout.removeAllViews();

            currentPage = getView(indexPage, items);
            if (currentPage == null) {
                currentPage = new WhiteView(mContext);
            }
            currentPage.setLayoutParams(new LayoutParams(contentWidth, contentHeight));
            mainLayout.addView(currentPage);

            middlePage = new WhiteView(mContext);
            middlePage.setLayoutParams(new LayoutParams(contentWidth,
                    contentHeight));
            invisibleLayout.addView(middlePage);

            prevPage = null;
            if (indexPage > 0) {
                prevPage = getView(indexPage - 1, items);
            }
            if (prevPage == null) {
                prevPage = new WhiteView(mContext);
            }
            prevPage.setLayoutParams(new LayoutParams(contentWidth,
                    contentHeight));
            invisibleLayout.addView(prevPage);

            nextPage = null;
            System.out.println(indexPage + "=" + totalPageNum);
            if (indexPage < totalPageNum - 1) {
                nextPage = getView(indexPage + 1, items);
            }
            if (nextPage == null) {
                nextPage = new WhiteView(mContext);
                nextPagenull = true;
            }
            nextPage.setLayoutParams(new LayoutParams(
                    contentWidth, contentHeight));
            invisibleLayout.addView(nextPage);

            Log.d(LOG_TAG, "updatePageView finish");
        }
    }


    /**
     * Records the raw x of every touch-down before the listener and gesture detector see the
     * event.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                xvale1 = (int) ev.getRawX();
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onFinishInflate() {
        Log.d(LOG_TAG, "onFinishInflate");
        super.onFinishInflate();
    }

    /**
     * Takes the laid-out size as the content size; a zero dimension falls back to the
     * constructor's default.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        contentWidth = this.getWidth();
        contentHeight = this.getHeight();
        if (contentWidth == 0)
            contentWidth = defaultWidth;
        if (contentHeight == 0)
            contentHeight = defaultHeight;

        Log.d(LOG_TAG, "onLayout, width:" + contentWidth + " height:"
                + contentHeight);
    }

    /**
     * Linear interpolation of the run from elapsed time. With width 1080, a LeftTop run from 0 to
     * 2160 and 400 ms elapsed, the offset is 410 and goX is 410 × 2160 / 800 = 1107; a RightTop
     * run from 1080 to -2160 gives 1080 - 410 × 3240 / 800 = -580.5. Past 800 ms, or with a start
     * time in the future, it marks ANIMATE_END and leaves positions at their last values.
     */
    public boolean getAnimateData() {
        Log.d(LOG_TAG, "getAnimateData");
        long aniTotalTime = aniTime;
        long curTimeOffset = new Date().getTime() - aniStartTime.getTime() + timeOffset;
        // 计算位置
        if (curTimeOffset < 0 || curTimeOffset > aniTotalTime) {
            mState = BookState.ANIMATE_END;
            return false;
        }

        mState = BookState.ANIMATING;

        // goX and scrollX get the same value; scrollY is interpolated too, but every start and
        // stop position set in this class has y 0.
        double dx = aniStopPos.x - aniStartPos.x;
        goX = (float) (aniStartPos.x + curTimeOffset * dx / aniTotalTime);
        scrollX = (float) (aniStartPos.x + curTimeOffset * dx / aniTotalTime);
        scrollY = (float) (aniStartPos.y + (double) curTimeOffset
                * (aniStopPos.y - aniStartPos.y) / aniTotalTime);

        return true;

    }

    /**
     * Runs on the draw thread under the surface lock. For a run meant to turn the page, a sheet
     * that crossed the middle changes indexPage, paints the revealed page and posts the bitmap and
     * view work to the UI thread; otherwise the current page is repainted, and the corner resets
     * to None with state READY. After the lift from onDown it returns to TRACKING instead. The
     * draw thread stops in both cases.
     */
    public void handleAniEnd(Canvas c) {
        Log.d(LOG_TAG, "handleAniEnd");
        closeBook2 = false;
        if (closeBook) {
            System.out.println("indexPage=" + indexPage);

            closeBook = false;
            if (mSelectCorner == Corner.LeftTop
                    || mSelectCorner == Corner.LeftBottom) {

                // Left-corner runs move right, so scrollX past half the width means the sheet went
                // over; a LeftTop run ends near 2160, well past 540 for width 1080.
                if (scrollX > contentWidth / 2) {
                    indexPage--;
                    mBookView.drawPrevPageEnd(c);
                    aniEndHandle.post(new Runnable() {
                        public void run() {

                            // A backward turn resets the end-of-book refill count.
                            ilast = 0;

                            // The window's first bitmap is now current, so the window slides back
                            // one page.
                            if (indexPage == 0) {
                                try {
                                    BufEnd1 = pagefactory.getCurPostion();
                                    BufBegin1 = pagefactory.getCurPostionBeg();
                                    System.out.println("BufEnd1" + BufEnd1);
                                    System.out.println("BufBegin1" + BufBegin1);
                                    // The factory steps back once, that position is saved in
                                    // BufBegin and BufEnd, then twice more to reach the page
                                    // before the window.
                                    pagefactory.prePage();
                                    BufBegin = pagefactory.getCurPostionBeg();
                                    BufEnd = pagefactory.getCurPostion();
                                    pagefactory.prePage();
                                    pagefactory.prePage();
                                    // Begin position 0 means the book's start: every bitmap is
                                    // released and Init2 rebuilds the first three pages, with
                                    // indexPage left at 0.
                                    if (pagefactory.getCurPostionBeg() == 0) {
                                        pos = 0;
                                        if (PageBitmap1 != null && !PageBitmap1.isRecycled()) {
                                            PageBitmap1.recycle();
                                        }

                                        if (PageBitmap2 != null && !PageBitmap2.isRecycled()) {
                                            PageBitmap2.recycle();
                                        }
                                        if (PageBitmap3 != null && !PageBitmap3.isRecycled()) {
                                            PageBitmap3.recycle();
                                        }
                                        if (PageBitmap5 != null && !PageBitmap5.isRecycled()) {
                                            PageBitmap5.recycle();
                                            PageBitmap5 = null;
                                        }
                                        if (PageBitmap4 != null && !PageBitmap4.isRecycled()) {
                                            PageBitmap4.recycle();
                                            PageBitmap4 = null;
                                        }

                                        Init2();
                                        updatePageView();
                                    } else {
                                        // Otherwise the page before the window goes into
                                        // PageBitmap5, the last bitmap is released and the others
                                        // shift right, giving 5, 1, 2 with the page that was
                                        // current in the middle; setPos then restores the saved
                                        // position.
                                        PageBitmap5 = Bitmap.createBitmap(defaultWidth,
                                                defaultHeight, Bitmap.Config.ARGB_4444);
                                        PageCanvas5 = new Canvas(PageBitmap5);

                                        pagefactory.onDraw(PageCanvas5);
                                        if (PageBitmap3 != null && !PageBitmap3.isRecycled()) {
                                            PageBitmap3.recycle();
                                            PageBitmap3 = null;
                                        }

                                        PageBitmap3 = PageBitmap2;
                                        PageBitmap2 = PageBitmap1;
                                        PageBitmap1 = PageBitmap5;

                                        items2.clear();
                                        items2.add(PageBitmap1);
                                        items2.add(PageBitmap2);
                                        items2.add(PageBitmap3);

                                        indexPage = 1;
                                        updatePageView2();
                                        pagefactory.setPos(BufBegin, BufEnd);
                                    }
                                } catch (Exception evt) {
                                }


                            } else {
                                updatePageView();
                            }
                        }
                    });


                } else {
                    mBookView.doDraw(c);
                }

            } else if (mSelectCorner == Corner.RightTop
                    || mSelectCorner == Corner.RightBottom) {

                // Right-corner runs move left, so scrollX below half the width means the sheet
                // went over.
                if (scrollX < contentWidth / 2) {
                    indexPage++;

                    mBookView.drawNextPageEnd(c);
                    aniEndHandle.post(new Runnable() {
                        public void run() {


                            // The window's last bitmap is now current; the factory steps forward
                            // to render the page after it.
                            if (indexPage == 2) {
                                try {
                                    pagefactory.nextPage();

                                    // At or past the buffer length the book has ended: the end
                                    // position becomes pos, every bitmap is released and Init2
                                    // renders again from there after its two prePage steps, with
                                    // indexPage set from ilast.
                                    if ((pagefactory.getCurPostion()) >= pagefactory.getBufLen()) {
                                        pos = pagefactory.getCurPostion();
                                        if (PageBitmap1 != null && !PageBitmap1.isRecycled()) {
                                            PageBitmap1.recycle();
                                        }

                                        if (PageBitmap2 != null && !PageBitmap2.isRecycled()) {
                                            PageBitmap2.recycle();
                                        }
                                        if (PageBitmap3 != null && !PageBitmap3.isRecycled()) {
                                            PageBitmap3.recycle();
                                        }
                                        if (PageBitmap5 != null && !PageBitmap5.isRecycled()) {
                                            PageBitmap5.recycle();
                                            PageBitmap5 = null;
                                        }
                                        if (PageBitmap4 != null && !PageBitmap4.isRecycled()) {
                                            PageBitmap4.recycle();
                                            PageBitmap4 = null;
                                        }
                                        Init2();
                                        if (ilast == 0)
                                            indexPage = 1;
                                        else
                                            indexPage = 2;
                                        updatePageView();
                                        ilast++;
                                    } else {
                                        // Otherwise the next page goes into PageBitmap4, the first
                                        // bitmap is released and the others shift left, giving 2,
                                        // 3, 4 with the page that was current in the middle.
                                        PageBitmap4 = Bitmap.createBitmap(defaultWidth, defaultHeight,
                                                Bitmap.Config.ARGB_4444);
                                        PageCanvas4 = new Canvas(PageBitmap4);
                                        pagefactory.onDraw(PageCanvas4);
                                        if (PageBitmap1 != null && !PageBitmap1.isRecycled()) {
                                            PageBitmap1.recycle();
                                            PageBitmap1 = null;
                                        }
                                        PageBitmap1 = PageBitmap2;
                                        PageBitmap2 = PageBitmap3;
                                        PageBitmap3 = PageBitmap4;

                                        items2.clear();
                                        items2.add(PageBitmap1);
                                        items2.add(PageBitmap2);
                                        items2.add(PageBitmap3);

                                        indexPage = 1;
                                        updatePageView2();
                                    }
                                } catch (Exception evt) {
                                }

                            } else {
                                updatePageView();
                            }

                        }
                    });

                } else {
                    mBookView.doDraw(c);
                }
            }

            // Reached whether or not the page turned, so the next touch-down chooses the corner
            // again.
            mSelectCorner = Corner.None;
            mState = BookState.READY;

        } else {
            // No tap, fling or release replaced the lift from onDown: back to TRACKING so later
            // scrolls redraw the fold in place.
            mState = BookState.TRACKING;
        }
        // Stops this very thread; see stopAnimation.
        mBookView.stopAnimation();
    }


    View imageView;

    /**
     * Wraps one bitmap of the given window in a new ImageView; i must be a valid index, as
     * ArrayList.get throws otherwise.
     */
    private View getView(int i, ArrayList<Bitmap> items) {


        ImageView view = new ImageView(mContext);

        view.setImageBitmap(items.get(i));
        view.setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.FILL_PARENT,
                FrameLayout.LayoutParams.FILL_PARENT));
        return view;
    }


    /**
     * Same layout as updatePageView but from items2 with fixed indices, previous 0, current 1 and
     * next 2, matching the indexPage 1 set by the window slides; items2 must hold three bitmaps.
     */
    public void updatePageView2() {

        invisibleLayout.removeAllViews();
        mainLayout.removeAllViews();


        currentPage = null;


        currentPage = getView(1, items2);

        currentPage.setLayoutParams(new LayoutParams(contentWidth, contentHeight));
        mainLayout.addView(currentPage);
        middlePage = new WhiteView(mContext);
        middlePage.setLayoutParams(new LayoutParams(contentWidth,
                contentHeight));
        invisibleLayout.addView(middlePage);

        prevPage = null;

        prevPage = getView(0, items2);

        prevPage.setLayoutParams(new LayoutParams(contentWidth,
                contentHeight));
        invisibleLayout.addView(prevPage);

        nextPage = null;

        nextPage = getView(2, items2);

        nextPage.setLayoutParams(new LayoutParams(
                contentWidth, contentHeight));
        invisibleLayout.addView(nextPage);
    }

    /**
     * Applies a new font size and re-renders the window: the old bitmaps are released, the factory
     * steps back twice, three pages are rendered again and the middle one becomes current.
     * Exceptions are swallowed; the BookView is invalidated either way.
     */
    public void setFontSize(int i) {
        pagefactory.setFontSize(i);
        this.textsize = i;
        bitmapre();

        try {
            pagefactory.prePage();
            pagefactory.prePage();

            PageBitmap1 = Bitmap.createBitmap(defaultWidth, defaultHeight,
                    Bitmap.Config.ARGB_4444);
            PageBitmap2 = Bitmap.createBitmap(defaultWidth, defaultHeight,
                    Bitmap.Config.ARGB_4444);
            PageBitmap3 = Bitmap.createBitmap(defaultWidth, defaultHeight,
                    Bitmap.Config.ARGB_4444);


            PageCanvas1 = new Canvas(PageBitmap1);
            PageCanvas2 = new Canvas(PageBitmap2);
            PageCanvas3 = new Canvas(PageBitmap3);


            pagefactory.onDraw(PageCanvas1);
            pagefactory.nextPage();
            pagefactory.onDraw(PageCanvas2);
            pagefactory.nextPage();
            pagefactory.onDraw(PageCanvas3);

            items.clear();
            items.add(PageBitmap1);
            items.add(PageBitmap2);
            items.add(PageBitmap3);
            indexPage = 1;
            updatePageView();
        } catch (Exception evt) {
        }


        mBookView.invalidate();
    }


    /**
     * true selects one fixed background string and false restores the default, then the window is
     * rebuilt as in setFontSize; WhiteView and, on the next READY dispatchDraw, mainLayout read
     * the new value.
     */
    public void setcolor(Boolean b) {
        if (b) {

            bgcolor = "#FFFFFF";
            bitmapre();

            try {

                pagefactory.prePage();
                pagefactory.prePage();

                PageBitmap1 = Bitmap.createBitmap(defaultWidth, defaultHeight,
                        Bitmap.Config.ARGB_4444);
                PageBitmap2 = Bitmap.createBitmap(defaultWidth, defaultHeight,
                        Bitmap.Config.ARGB_4444);
                PageBitmap3 = Bitmap.createBitmap(defaultWidth, defaultHeight,
                        Bitmap.Config.ARGB_4444);


                PageCanvas1 = new Canvas(PageBitmap1);
                PageCanvas2 = new Canvas(PageBitmap2);
                PageCanvas3 = new Canvas(PageBitmap3);

                pagefactory.onDraw(PageCanvas1);
                pagefactory.nextPage();
                pagefactory.onDraw(PageCanvas2);
                pagefactory.nextPage();
                pagefactory.onDraw(PageCanvas3);

                items.clear();
                items.add(PageBitmap1);
                items.add(PageBitmap2);
                items.add(PageBitmap3);
                indexPage = 1;
                updatePageView();
            } catch (Exception evt) {
            }

        } else {

            bgcolor = "#C7EDCC";
            bitmapre();
            try {

                pagefactory.prePage();
                pagefactory.prePage();


                PageBitmap1 = Bitmap.createBitmap(defaultWidth, defaultHeight,
                        Bitmap.Config.ARGB_4444);
                PageBitmap2 = Bitmap.createBitmap(defaultWidth, defaultHeight,
                        Bitmap.Config.ARGB_4444);
                PageBitmap3 = Bitmap.createBitmap(defaultWidth, defaultHeight,
                        Bitmap.Config.ARGB_4444);


                PageCanvas1 = new Canvas(PageBitmap1);
                PageCanvas2 = new Canvas(PageBitmap2);
                PageCanvas3 = new Canvas(PageBitmap3);

                pagefactory.onDraw(PageCanvas1);
                pagefactory.nextPage();
                pagefactory.onDraw(PageCanvas2);
                pagefactory.nextPage();
                pagefactory.onDraw(PageCanvas3);

                items.clear();
                items.add(PageBitmap1);
                items.add(PageBitmap2);
                items.add(PageBitmap3);
                indexPage = 1;
                updatePageView();
            } catch (Exception evt) {
            }

        }

    }


    /**
     * Releases every bitmap of both windows, the staging bitmaps and BookView's buffer; nothing
     * may draw afterwards, since drawing a recycled bitmap throws. Both lists are indexed with the
     * same i, so items2, when not empty, must hold at least as many entries as items.
     */
    public void recyclallbitmp() {
        for (int i = 0; i < items.size(); i++) {
            if (items.size() > 0) {
                items.get(i).recycle();
            }
            if (items2.size() > 0) {
                items2.get(i).recycle();
            }
        }
        if (PageBitmap1 != null && !PageBitmap1.isRecycled()) {
            PageBitmap1.recycle();
        }

        if (PageBitmap2 != null && !PageBitmap2.isRecycled()) {
            PageBitmap2.recycle();
        }
        if (PageBitmap3 != null && !PageBitmap3.isRecycled()) {
            PageBitmap3.recycle();
        }
        if (PageBitmap4 != null && !PageBitmap4.isRecycled()) {
            PageBitmap4.recycle();
        }
        if (PageBitmap5 != null && !PageBitmap5.isRecycled()) {
            PageBitmap5.recycle();
        }
        if (mBookView.tmpBmp != null && !mBookView.tmpBmp.isRecycled()) {
            mBookView.tmpBmp.recycle();
        }
    }

    /**
     * Releases the five page bitmaps before a re-render; 1 to 3 keep their references because
     * callers assign new bitmaps right after, while 4 and 5 are set to null.
     */
    private void bitmapre() {
        if (PageBitmap1 != null && !PageBitmap1.isRecycled()) {
            PageBitmap1.recycle();
        }
        if (PageBitmap2 != null && !PageBitmap2.isRecycled()) {
            PageBitmap2.recycle();
        }
        if (PageBitmap3 != null && !PageBitmap3.isRecycled()) {
            PageBitmap3.recycle();
        }
        if (PageBitmap5 != null && !PageBitmap5.isRecycled()) {
            PageBitmap5.recycle();
            PageBitmap5 = null;
        }
        if (PageBitmap4 != null && !PageBitmap4.isRecycled()) {
            PageBitmap4.recycle();
            PageBitmap4 = null;
        }
    }
}
