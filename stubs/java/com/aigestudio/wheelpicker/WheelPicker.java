package com.aigestudio.wheelpicker;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for the WheelPicker library, which no registry here serves. It holds only what the app
 * uses: the first data from the layout's wheel_data, setData and setSelectedItemPosition. It
 * draws the items in a column, the selected one centred on a band, and names the selected item
 * as its content description.
 */
public class WheelPicker extends View {
    private final Paint m_Paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List m_Data = Arrays.asList();
    private int m_SelectedItemPosition;

    public WheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        m_Paint.setTextAlign(Paint.Align.CENTER);
        m_Paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics()));

        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.WheelPicker);
        CharSequence[] data = attributes.getTextArray(R.styleable.WheelPicker_wheel_data);
        attributes.recycle();
        if (data != null) {
            setData(Arrays.asList(data));
        }
    }

    /**
     * New data starts with its first item selected.
     */
    public void setData(List data) {
        m_Data = data;
        setSelectedItemPosition(0);
    }

    public void setSelectedItemPosition(int position) {
        m_SelectedItemPosition = position;
        setContentDescription(position < m_Data.size() ? String.valueOf(m_Data.get(position)) : null);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float lineHeight = m_Paint.getTextSize() * 1.8f;
        float centre = getHeight() / 2f;

        m_Paint.setColor(Color.rgb(0xE0, 0xE0, 0xE0));
        canvas.drawRect(0, centre - lineHeight / 2, getWidth(), centre + lineHeight / 2, m_Paint);

        for (int i = 0; i < m_Data.size(); i++) {
            boolean selected = i == m_SelectedItemPosition;
            m_Paint.setColor(selected ? Color.BLACK : Color.GRAY);
            m_Paint.setFakeBoldText(selected);
            float baseline = centre + (i - m_SelectedItemPosition) * lineHeight - (m_Paint.ascent() + m_Paint.descent()) / 2;
            canvas.drawText(String.valueOf(m_Data.get(i)), getWidth() / 2f, baseline, m_Paint);
        }
    }
}
