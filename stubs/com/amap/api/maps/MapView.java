// Stand-in for AMap's 3D map SDK (com.amap.api.maps), whose only served build (3dmap 8.0.0)
// lacks MapsInitializer's privacy calls and renders natively: a plain map stand-in with the
// members the app calls; MapView draws the markers on a plain grid around the camera target.
package com.amap.api.maps;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;

/**
 * Draws a plain background with a grid and each marker at its Web-Mercator place relative to the
 * camera target (256-pixel tiles at the camera's zoom).
 */
public class MapView extends FrameLayout {
    private final AMap map = new AMap(this);
    private final Paint grid = new Paint();
    private final Paint dot = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        setBackgroundColor(0xFFEAE6DF);
        grid.setColor(0xFFD6D0C4);
        dot.setColor(0xFFE53935);
    }

    public AMap getMap() {
        return map;
    }

    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null && savedInstanceState.containsKey("amap_lat")) {
            map.target = new LatLng(savedInstanceState.getDouble("amap_lat"),
                    savedInstanceState.getDouble("amap_lng"));
            map.zoom = savedInstanceState.getFloat("amap_zoom", map.zoom);
        }
    }

    public void onResume() {
        invalidate();
    }

    /**
     * Empty: this view draws only when invalidated and has nothing to pause, whereas AMap's
     * MapView.onPause pauses its map rendering.
     */
    public void onPause() {
    }

    public void onDestroy() {
        map.markers.clear();
    }

    public void onSaveInstanceState(Bundle outState) {
        outState.putDouble("amap_lat", map.target.latitude);
        outState.putDouble("amap_lng", map.target.longitude);
        outState.putFloat("amap_zoom", map.zoom);
    }

    private double worldX(LatLng p) {
        return (p.longitude + 180) / 360 * 256 * Math.pow(2, map.zoom);
    }

    private double worldY(LatLng p) {
        double sin = Math.sin(Math.toRadians(p.latitude));
        sin = Math.max(-0.9999, Math.min(0.9999, sin));
        return (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * 256 * Math.pow(2, map.zoom);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        int h = getHeight();
        for (int x = 0; x < w; x += 64) canvas.drawLine(x, 0, x, h, grid);
        for (int y = 0; y < h; y += 64) canvas.drawLine(0, y, w, y, grid);
        double cx = worldX(map.target);
        double cy = worldY(map.target);
        for (Marker m : map.markers) {
            if (m.getPosition() == null) continue;
            float x = (float) (w / 2.0 + worldX(m.getPosition()) - cx);
            float y = (float) (h / 2.0 + worldY(m.getPosition()) - cy);
            Bitmap icon = m.getIcon() == null ? null : m.getIcon().getBitmap();
            if (icon != null) {
                canvas.drawBitmap(icon, x - icon.getWidth() / 2f, y - icon.getHeight(), null);
            } else {
                // With no icon, a red dot of radius 12 pixels is drawn where AMap would draw its
                // default marker pin.
                canvas.drawCircle(x, y, 12, dot);
            }
        }
    }
}
