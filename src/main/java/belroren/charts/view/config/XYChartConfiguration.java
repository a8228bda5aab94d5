package belroren.charts.view.config;

import android.graphics.drawable.ShapeDrawable;

import java.text.Format;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import belroren.charts.view.ScalableValue;
import belroren.charts.view.XYChartDefaults;

/**
 * The settings of one chart, shared by the chart frame and its inner view. Values are kept by
 * key; an absent key, or a String stored as null, gives the caller's default.
 */
public class XYChartConfiguration {

    private static final AtomicInteger NEXT_CHART_ID = new AtomicInteger();

    private final int chartId = NEXT_CHART_ID.getAndIncrement();
    private final Map<String, Object> values = new HashMap<String, Object>();
    private int[] colors = XYChartDefaults.DEFAULT_COLORS;
    private List<ShapeDrawable> symbols = Arrays.asList(XYChartDefaults.DEFAULT_SYMBOLS);
    private Format xFormat;
    private Format yFormat;

    /**
     * Unique to this configuration, so events carrying it reach only this chart's views.
     */
    public int getChartId() {
        return chartId;
    }

    @SuppressWarnings("unchecked")
    private <T> T getValue(String key, T defaultValue) {
        Object value = values.get(key);
        return value != null ? (T) value : defaultValue;
    }

    public int getIntValue(String key, int defaultValue) {
        return getValue(key, defaultValue);
    }

    public void setIntValue(String key, int value) {
        values.put(key, value);
    }

    public boolean getBooleanValue(String key, boolean defaultValue) {
        return getValue(key, defaultValue);
    }

    public void setBooleanValue(String key, boolean value) {
        values.put(key, value);
    }

    public double getDoubleValue(String key, double defaultValue) {
        return getValue(key, defaultValue);
    }

    public void setDoubleValue(String key, double value) {
        values.put(key, value);
    }

    public String getStringValue(String key, String defaultValue) {
        return getValue(key, defaultValue);
    }

    public void setStringValue(String key, String value) {
        values.put(key, value);
    }

    public ScalableValue getScalableValue(String key, ScalableValue.Unit unit, float defaultValue) {
        return getValue(key, new ScalableValue(unit, defaultValue));
    }

    public void setScalableValue(String key, ScalableValue.Unit unit, float value) {
        values.put(key, new ScalableValue(unit, value));
    }

    public int[] getColors() {
        return colors;
    }

    public void setColors(int... colors) {
        this.colors = colors;
    }

    /**
     * The colour of series n; the list is used round and round.
     */
    public int getNthColor(int n) {
        return colors[n % colors.length];
    }

    public List<ShapeDrawable> getSymbols() {
        return symbols;
    }

    public void setSymbols(ShapeDrawable... symbols) {
        this.symbols = Arrays.asList(symbols);
    }

    /**
     * The symbol of series n; the list is used round and round.
     */
    public ShapeDrawable getNthSymbol(int n) {
        return symbols.get(n % symbols.size());
    }

    /**
     * The custom x format, or dataFormat when none is set.
     */
    public Format getXFormat(Format dataFormat) {
        return xFormat != null ? xFormat : dataFormat;
    }

    public void setXFormat(Format xFormat) {
        this.xFormat = xFormat;
    }

    public Format getYFormat(Format dataFormat) {
        return yFormat != null ? yFormat : dataFormat;
    }

    public void setYFormat(Format yFormat) {
        this.yFormat = yFormat;
    }
}
