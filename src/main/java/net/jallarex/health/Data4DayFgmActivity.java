/*
 * Shows the last 14 days of fasting and after-meal blood glucose as two line charts. Two
 * background threads fetch readings through CommonServiceImpl.GetBloodValList and write them into
 * the arrays shared through MyApplication.getDbBef() and getDbAft(). They then post updateView to
 * the handler, which rebuilds both charts. onCreateView draws the charts at once from whatever
 * those arrays already hold. Each chart goes through the same helper chain: buildRenderer and
 * setRenderer set styles, setChartSettings sets titles and the y range, and buildDataset and
 * addXYSeries turn the arrays into a series.
 */
package net.jallarex.health;

import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.jallarex.health.base.BaseFragment;
import net.jallarex.health.base.MyApplication;
import net.jallarex.health.entity.ResultEvent;
import net.jallarex.health.http.ResultEntity;
import net.jallarex.health.service.impl.CommonServiceImpl;
import net.jallarex.health.util.DensityUtil;

import org.achartengine.ChartFactory;
import org.achartengine.GraphicalView;
import org.achartengine.chart.PointStyle;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

public class Data4DayFgmActivity extends BaseFragment implements View.OnClickListener {
    private View mMainView;
    private GraphicalView mChartView;
    private ResultEntity entity;
    private CommonServiceImpl commonServiceImpl;
    private Handler handler = new Handler();
    /**
     * Fills both shared arrays in turn: results for code "0" go into getDbBef() and results for
     * code "1" go into getDbAft(). Only the second fetch posts a redraw.
     */
    private Runnable getBloodValueByDateBef = new Runnable() {
        @Override
        public void run() {
            ResultEntity entity = commonServiceImpl.GetBloodValList("0", 14);
            if (entity != null && entity.getTag().equals("1") && entity.getResult() != null) {
                List<List<Map<String,Object>>> result = entity.getResult().getOutTable();
                if(result == null) {
                    // A null outTable here returns from run(), so the after-meal fetch below is
                    // skipped as well.
                    return;
                }
                List<Map<String,Object>> table = result.get(0);
                // DAY is a 1-based slot number, so a row with DAY "3" and VAL "5.6" sets slot 2 to
                // 5.6. Slots with no row keep their old value.
                for (Map temp:table) {
                    // A row whose DAY or VAL is missing or not numeric, or whose DAY falls outside
                    // the array, throws here and is dropped without a message.
                    try {
                        int index = Integer.parseInt((String)temp.get("DAY"));
                        MyApplication.getDbBef()[index-1] = Double.parseDouble((String) temp.get("VAL"));
                    } catch (Exception e) {

                    }
                }
            }
            // Runs even when the fasting fetch above returned null or a tag other than "1".
            entity = commonServiceImpl.GetBloodValList("1", 14);
            if (entity != null && entity.getTag().equals("1") && entity.getResult() != null) {
                List<List<Map<String,Object>>> result = entity.getResult().getOutTable();
                if(result == null) {
                    return;
                }
                List<Map<String,Object>> table = result.get(0);
                for (Map temp:table) {
                    try {
                        int index = Integer.parseInt((String)temp.get("DAY"));
                        MyApplication.getDbAft()[index-1] = Double.parseDouble((String) temp.get("VAL"));
                    } catch (Exception e) {

                    }
                }
                // Redraws only after the after-meal data arrived. A fasting-only success leaves
                // the charts unchanged until another update.
                handler.post(updateView);
            }
        }
    };
    /**
     * Fetches only the after-meal readings into getDbAft(), using the same parsing rules as the
     * runnable above. It posts its own redraw when the fetch succeeds.
     */
    private Runnable getBloodValueByDateAft = new Runnable() {
        @Override
        public void run() {
            ResultEntity entity = commonServiceImpl.GetBloodValList("1", 14);
            if (entity != null && entity.getTag().equals("1") && entity.getResult() != null) {
                List<List<Map<String,Object>>> result = entity.getResult().getOutTable();
                if(result == null) {
                    return;
                }
                List<Map<String,Object>> table = result.get(0);
                for (Map temp:table) {
                    try {
                        int index = Integer.parseInt((String)temp.get("DAY"));
                        MyApplication.getDbAft()[index-1] = Double.parseDouble((String) temp.get("VAL"));
                    } catch (Exception e) {

                    }
                }
                handler.post(updateView);
            }
        }
    };
    /**
     * Posted through the handler so the charts are rebuilt on the handler's thread instead of the
     * network thread.
     */
    private Runnable updateView = new Runnable() {
        @Override
        public void run() {
            // The redraw is skipped while act is null, because every chart builder passes act to
            // DensityUtil and ChartFactory.
            if(act != null) {
                initChar1();
                initChar2();
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mMainView = inflater.inflate(R.layout.activity_data4dayfgm, container,false);
        // The service must exist before onResume starts the fetch threads, which call it.
        commonServiceImpl = new CommonServiceImpl();
        // The first draw uses whatever values the shared arrays hold now. The fetched values
        // replace them once updateView runs.
        initChar1();
        initChar2();
        return mMainView;
    }



    @Override
    public void onResume() {
        super.onResume();
        // Both threads start again on every resume, so each return to the fragment refetches the
        // data and redraws the charts.
        new Thread(getBloodValueByDateBef).start();
        new Thread(getBloodValueByDateAft).start();
    }

    public void onEventMainThread(ResultEvent action){
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        }
    }



    /**
     * Builds the fasting chart in R.id.chart1 from getDbBef(), with one series whose x labels come
     * from MyApplication.day14.
     */
    private void initChar1() {
        String[] titles =new String[]{"空腹血糖值"};
        List<String[]> x_good = new ArrayList<String[]>();
        final String[] d;

        d = MyApplication.day14;

        for (int i = 0; i < titles.length; i++) {
            // One x-label array is added per title. addXYSeries uses its length to decide how many
            // y values to plot.
            x_good.add(d);
        }

        List<double[]> y_good = new ArrayList<double[]>();
        y_good.add(MyApplication.getDbBef());

        final int[] color = new int[] { Color.parseColor("#2c82c9") };
        final PointStyle[] styles = new PointStyle[] { PointStyle.CIRCLE};
        XYMultipleSeriesRenderer renderer = buildRenderer(color, styles);
        int length = renderer.getSeriesRendererCount();
        for (int i = 0; i < length; i++) {
            XYSeriesRenderer sr = (XYSeriesRenderer) renderer.getSeriesRendererAt(i);
            sr.setFillPoints(true);
        }
        // setChartSettings applies only the titles, the y range from -1 to 20 and the colours. The
        // 1 and 14 passed for x are not used.
        setChartSettings(renderer, "", "", "mmol/L", 1, 14,
                -1, 20, Color.BLACK, Color.BLACK);
        renderer.setPanEnabled(false, false);

        // Text labels sit at x = 0, 1, 2 and so on, matching the x positions that addXYSeries
        // gives to the points.
        for (int i = 0; i < d.length; i++) {
            renderer.addXTextLabel(i,d[i]);
        }
         // Zero numeric x labels means only the day texts added above are drawn.
         renderer.setXLabels(0);
        renderer.setYLabels(10);
        renderer.setShowGrid(true);
        renderer.setXLabelsAlign(Paint.Align.RIGHT);
        renderer.setYLabelsAlign(Paint.Align.RIGHT);
        renderer.setZoomButtonsVisible(false);
        renderer.setApplyBackgroundColor(true);
        renderer.setBackgroundColor(Color.WHITE);
        renderer.setMarginsColor(Color.WHITE);
        renderer.setGridColor(Color.BLACK);
        renderer.setAxesColor(Color.BLACK);

        renderer.setLabelsColor(Color.BLACK);// 文字颜色

        renderer.setZoomEnabled(false);
        XYMultipleSeriesDataset dataset = buildDataset(titles, x_good, y_good);

        dataset.getSeriesAt(0);

        LinearLayout layout = (LinearLayout) mMainView.findViewById(R.id.chart1);
        renderer.setOrientation(XYMultipleSeriesRenderer.Orientation.HORIZONTAL);
        renderer.setZoomEnabled(false, false);
        renderer.setClickEnabled(false);
        Log.e("TAG",renderer.toString()+"*******"+dataset);
        // mChartView is reassigned here and again in initChar2, so after both calls it refers to
        // the after-meal chart.
        mChartView = ChartFactory.getLineChartView(act, dataset, renderer);
        // Clearing the layout first makes each redraw replace the old chart instead of adding a
        // second one.
        layout.removeAllViews();

        layout.addView(mChartView,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Asks the parent views not to intercept the gesture. Returning false lets the chart still
        // receive the event. Only the fasting chart gets this listener.
        mChartView.setOnTouchListener(new View.OnTouchListener() {
            @Override public boolean onTouch(View v, MotionEvent event) {
                v.getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });
    }


    /**
     * Builds the after-meal chart in R.id.chart2 from getDbAft() in red. It follows the same steps
     * as initChar1, but with a y range from -1 to 35 and no touch listener.
     */
    private void initChar2() {
        String[] titles =new String[]{"餐后血糖值"};
        List<String[]> x_good = new ArrayList<String[]>();
        final String[] d;

        d = MyApplication.day14;

        for (int i = 0; i < titles.length; i++) {
            x_good.add(d);
        }

        List<double[]> y_good = new ArrayList<double[]>();
        y_good.add(MyApplication.getDbAft());

        final int[] color = new int[] { Color.RED };
        final PointStyle[] styles = new PointStyle[] { PointStyle.CIRCLE};
        XYMultipleSeriesRenderer renderer = buildRenderer(color, styles);
        int length = renderer.getSeriesRendererCount();
        for (int i = 0; i < length; i++) {
            XYSeriesRenderer sr = (XYSeriesRenderer) renderer.getSeriesRendererAt(i);
            sr.setFillPoints(true);
        }
        setChartSettings(renderer, "", "", "mmol/L", 1, 14,
                -1,35, Color.BLACK, Color.BLACK);
        renderer.setPanEnabled(false, false);

        renderer.setXLabels(0);
        renderer.setYLabels(10);
        for (int i = 0; i < d.length; i++) {
            renderer.addXTextLabel(i,d[i]);
        }
        renderer.setShowGrid(true);
        renderer.setXLabelsAlign(Paint.Align.RIGHT);
        renderer.setYLabelsAlign(Paint.Align.RIGHT);
        renderer.setZoomButtonsVisible(false);
        renderer.setApplyBackgroundColor(true);
        renderer.setBackgroundColor(Color.WHITE);
        renderer.setMarginsColor(Color.WHITE);
        renderer.setGridColor(Color.BLACK);
        renderer.setAxesColor(Color.BLACK);

        renderer.setLabelsColor(Color.BLACK);// 文字颜色

        renderer.setZoomEnabled(false);
        XYMultipleSeriesDataset dataset = buildDataset(titles, x_good, y_good);

        dataset.getSeriesAt(0);

        LinearLayout layout = (LinearLayout) mMainView.findViewById(R.id.chart2);

        renderer.setOrientation(XYMultipleSeriesRenderer.Orientation.HORIZONTAL);
        renderer.setZoomEnabled(false, false);
        renderer.setClickEnabled(false);
        mChartView = ChartFactory.getLineChartView(act, dataset, renderer);
        layout.removeAllViews();

        layout.addView(mChartView,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Makes one XYSeries per title. The i-th title is paired with the i-th x array and the i-th y
     * array.
     */
    public void addXYSeries(XYMultipleSeriesDataset dataset, String[] titles,
                            List<String[]> xValues, List<double[]> yValues, int scale) {
        int length = titles.length;
        for (int i = 0; i < length; i++) {
            XYSeries series = new XYSeries(titles[i],scale);
            String[] xV = xValues.get(i);
            double[] yV = yValues.get(i);
            // The x array sets the point count, so every y array must be at least as long as its x
            // array, or the index below goes out of range.
            int seriesLength = xV.length;
            for (int k = 0; k < seriesLength; k++) {
                // The x coordinate is the index k, not the label text. For example, day 1 is
                // plotted at x 0 with the value in slot 0.
                series.add(k, yV[k]);
            }
            dataset.addSeries(series);
        }
    }

    /**
     * Creates a renderer and adds one series renderer per colour through setRenderer.
     */
    protected XYMultipleSeriesRenderer buildRenderer(int[] colors, PointStyle[] styles) {
        XYMultipleSeriesRenderer renderer = new XYMultipleSeriesRenderer();
        setRenderer(renderer, colors, styles);
        return renderer;
    }

    /**
     * Text sizes and padding are given in sp and margins in dp, converted to pixels for the
     * current screen through act.
     */
    protected void setRenderer(XYMultipleSeriesRenderer renderer, int[] colors, PointStyle[] styles) {

        renderer.setAxisTitleTextSize(DensityUtil.sp2px(act, 8));
       renderer.setChartTitleTextSize(DensityUtil.sp2px(act, 10));
        renderer.setLabelsTextSize(DensityUtil.sp2px(act, 8));
        renderer.setXLabelsColor(Color.BLACK);
        renderer.setYLabelsColor(0, Color.BLACK);
        renderer.setLegendTextSize(DensityUtil.sp2px(act, 10));
        renderer.setXLabelsPadding(DensityUtil.sp2px(act, 8));
        renderer.setPointSize(5f);
        int offY = DensityUtil.dip2px(act, 15);
        int offX = DensityUtil.dip2px(act, 20);
        int offLeading = DensityUtil.dip2px(act, 5);
        int offTrailing = DensityUtil.dip2px(act, 10);
        // XYMultipleSeriesRenderer.setMargins expects top, left, bottom, right, giving 10dp, 20dp,
        // 15dp and 5dp.
        int[] lt = {offTrailing, offX, offY, offLeading};

   renderer.setMargins(lt);
        int length = colors.length;
        // One series renderer per colour, so styles needs at least as many entries as colors.
        for (int i = 0; i < length; i++) {
            XYSeriesRenderer r = new XYSeriesRenderer();
            //设置当前数据的颜色
            r.setColor(colors[i]);
            //设置当前数据点的样式
            r.setPointStyle(styles[i]);
            renderer.addSeriesRenderer(r);
        }
    }

    protected void setChartSettings(XYMultipleSeriesRenderer renderer, String title,
                                    String xTitle, String yTitle, double xMin, double xMax,
                                    double yMin, double yMax, int axesColor, int labelsColor) {
        renderer.setChartTitle(title);
        renderer.setXTitle(xTitle);
        renderer.setYTitle(yTitle);
        renderer.setYAxisMin(yMin);
        renderer.setYAxisMax(yMax);
        renderer.setAxesColor(axesColor);
        renderer.setLabelsColor(labelsColor);
    }

    /**
     * Passes scale 0, which puts every series on the first y-axis scale.
     */
    protected XYMultipleSeriesDataset buildDataset(String[] titles, List<String[]> xValues, List<double[]> yValues) {
        XYMultipleSeriesDataset dataset = new XYMultipleSeriesDataset();
        addXYSeries(dataset, titles, xValues, yValues, 0);
        return dataset;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // mChartView is only assigned in the chart builders, which onCreateView calls.
        mChartView.zoomReset();
    }
}
