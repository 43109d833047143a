package com.zalvovel.greetings.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import java.util.ArrayList;

import logging.Logger2;

import app.model.Tile;

public class ImageScaleView extends AppCompatImageView {

    public final Paint paint;
    public final ArrayList<Tile> points = new ArrayList<Tile>();
    public Tile selectedPoint = null;
    public final int strokeWidth = 10;

    public ImageScaleView(Context context,  AttributeSet attrs) {
        super(context, attrs);
               paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(Color.parseColor("#6afa0a"));
        this.getViewTreeObserver().addOnGlobalLayoutListener(new SizeWatcher(this));
    }


    /**
     * Any call clears the selection. isIncrement adds to the list kept until clearPoints;
     * otherwise the point becomes the only selected one.
     */
    public final void addPoint(Tile pointModel, boolean isIncrement){
        selectedPoint = null;
        if(isIncrement){
            points.add(pointModel);   // store the point; invalidate() redraws it
        }else{
            selectedPoint = pointModel;
        }
        invalidate();
    }

    public final void clearPoints(){
        selectedPoint = null;
        points.clear();
        invalidate();
    }
@Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
   for (Tile p:points) {
       // white halo first, then the green ring on top
       paint.setStrokeWidth(strokeWidth*1.5f);
       paint.setColor(Color.parseColor("#ffffff"));
       canvas.drawCircle(p.x,p.y, p.radius, paint);
       paint.setStrokeWidth(strokeWidth/1.2f);
       paint.setColor(Color.parseColor("#669900"));
       canvas.drawCircle(p.x,p.y, p.radius, paint);
       Logger2.log("pointModel x:"+p.x+",y:"+p.y+",r:"+p.radius +",width :"+getWidth() );
    }

        // Drawn after the list so its ring sits on top.
        if (selectedPoint != null) {
            paint.setStrokeWidth(strokeWidth * 1.5f);
            paint.setColor(Color.parseColor("#ffffff"));
            canvas.drawCircle(selectedPoint.x, selectedPoint.y, selectedPoint.radius, paint);
            paint.setStrokeWidth(strokeWidth / 1.2f);
            paint.setColor(Color.parseColor("#fa0a1e"));
            canvas.drawCircle(selectedPoint.x, selectedPoint.y, selectedPoint.radius, paint);
        }

        Logger2.log("drawCircle called" );
    }
}
