/*
 * Lets the user type a text and choose its colour from a picker dialog, then turns the text into a
 * tightly sized bitmap. The color field is shared: onColorSelected updates it along with the
 * EditText's colour, and the done handler reads it when painting. Blank input only shows a toast
 * and keeps the screen open.
 */
package com.Bramerel.Grid.Collage.PhotoCollageMaker;

import afzkl.development.colorpickerview.dialog.ColorPickerDialogFragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;

/**
 * Text tool: the typed text, in the picked colour, is drawn on a transparent bitmap and returned
 * as PNG bytes in the "Bitmap" extra.
 */
public class TextFormatActivity extends AppCompatActivity implements ColorPickerDialogFragment.ColorPickerDialogListener {
    EditText text;
    /**
     * Stays black until the dialog reports a choice.
     */
    int color = Color.BLACK;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text_format);
        text = (EditText) findViewById(R.id.text);
        findViewById(R.id.colour).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ColorPickerDialogFragment.newInstance(0, "Text colour", null, color, false)
                        .show(getFragmentManager(), "c");
            }
        });
        findViewById(R.id.done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String value = text.getText().toString();
                // trim() makes whitespace-only input count as empty, but the bitmap is drawn from
                // the untrimmed value, so leading and trailing spaces widen it.
                if (value.trim().isEmpty()) {
                    Toast.makeText(getApplicationContext(), "Type a text first", Toast.LENGTH_SHORT).show();
                    return;
                }
                Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                paint.setColor(color);
                // Uses the EditText's text size in pixels, so the bitmap's text matches the size
                // shown on screen.
                paint.setTextSize(text.getTextSize());
                Paint.FontMetrics metrics = paint.getFontMetrics();
                // Width is the measured advance rounded up plus one pixel, and height spans ascent
                // to descent. For example, 120.3 px wide gives 122, and ascent -28 with descent 7
                // gives 35.
                Bitmap bitmap = Bitmap.createBitmap((int) Math.ceil(paint.measureText(value)) + 1,
                        (int) Math.ceil(metrics.descent - metrics.ascent), Bitmap.Config.ARGB_8888);
                // ascent is negative, so a baseline at -ascent puts the tallest glyphs at the top
                // edge and leaves room for descenders below.
                new Canvas(bitmap).drawText(value, 0, -metrics.ascent, paint);
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                // PNG keeps the transparent background around the glyphs; the quality argument has
                // no effect on PNG.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, bytes);
                setResult(RESULT_OK, new Intent().putExtra("Bitmap", bytes.toByteArray()));
                finish();
            }
        });
    }

    @Override
    public void onColorSelected(int dialogId, int color) {
        this.color = color;
        text.setTextColor(color);
    }

    @Override
    public void onDialogDismissed(int dialogId) {
    }
}
