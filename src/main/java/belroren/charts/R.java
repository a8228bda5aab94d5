package belroren.charts;

public final class R {
	public static final class attr {
		public static final int chartAreaBackground=0x7f010005;
		public static final int chartLabel=0x7f010000;
		public static final int chartLabelColor=0x7f010001;
		public static final int chartLabelSize=0x7f010002;
		public static final int gridLabelColor=0x7f010006;
		public static final int gridLabelSize=0x7f010007;
		public static final int gridLabelTickLength=0x7f010008;
		public static final int gridLineColor=0x7f01001b;
		public static final int gridLinesVisible=0x7f01001c;
		public static final int legendEnabled=0x7f010004;
		public static final int numericDataPrototype=0x7f010003;
		public static final int showSymbols=0x7f010019;
		public static final int symbolSize=0x7f01001a;
		public static final int xAxisColor=0x7f010009;
		public static final int xAxisInterval=0x7f010015;
		public static final int xAxisLabel=0x7f01000a;
		public static final int xAxisLabelColor=0x7f01000b;
		public static final int xAxisLabelSize=0x7f01000c;
		public static final int xAxisMax=0x7f010014;
		public static final int xAxisMin=0x7f010013;
		public static final int xAxisVisible=0x7f01000d;
		public static final int yAxisColor=0x7f01000e;
		public static final int yAxisInterval=0x7f010018;
		public static final int yAxisLabel=0x7f01000f;
		public static final int yAxisLabelColor=0x7f010010;
		public static final int yAxisLabelSize=0x7f010011;
		public static final int yAxisMax=0x7f010017;
		public static final int yAxisMin=0x7f010016;
		public static final int yAxisVisible=0x7f010012;
	}
	public static final class drawable {
		public static final int icon=0x7f020000;
	}
	public static final class id {
		public static final int mainLayout=0x7f050000;
		public static final int myChart=0x7f050001;
	}
	public static final class layout {
		public static final int main=0x7f030000;
	}
	public static final class string {
		public static final int app_name=0x7f040000;
	}
	public static final class styleable {
		public static final int[] belroren_charts_view_Chart = {
			0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003,
			0x7f010004
		};
		public static final int belroren_charts_view_Chart_chartLabel = 0;
		public static final int belroren_charts_view_Chart_chartLabelColor = 1;
		public static final int belroren_charts_view_Chart_chartLabelSize = 2;
		public static final int belroren_charts_view_Chart_numericDataPrototype = 3;
		public static final int belroren_charts_view_Chart_legendEnabled = 4;
		public static final int[] belroren_charts_view_XYChart = {
			0x7f010005, 0x7f010006, 0x7f010007, 0x7f010008,
			0x7f010009, 0x7f01000a, 0x7f01000b, 0x7f01000c,
			0x7f01000d, 0x7f01000e, 0x7f01000f, 0x7f010010,
			0x7f010011, 0x7f010012, 0x7f010013, 0x7f010014,
			0x7f010015, 0x7f010016, 0x7f010017, 0x7f010018
		};
		public static final int belroren_charts_view_XYChart_chartAreaBackground = 0;
		public static final int belroren_charts_view_XYChart_gridLabelColor = 1;
		public static final int belroren_charts_view_XYChart_gridLabelSize = 2;
		public static final int belroren_charts_view_XYChart_gridLabelTickLength = 3;
		public static final int belroren_charts_view_XYChart_xAxisColor = 4;
		public static final int belroren_charts_view_XYChart_xAxisInterval = 16;
		public static final int belroren_charts_view_XYChart_xAxisLabel = 5;
		public static final int belroren_charts_view_XYChart_xAxisLabelColor = 6;
		public static final int belroren_charts_view_XYChart_xAxisLabelSize = 7;
		public static final int belroren_charts_view_XYChart_xAxisVisible = 8;
		public static final int belroren_charts_view_XYChart_yAxisColor = 9;
		public static final int belroren_charts_view_XYChart_yAxisInterval = 19;
		public static final int belroren_charts_view_XYChart_yAxisLabel = 10;
		public static final int belroren_charts_view_XYChart_yAxisLabelColor = 11;
		public static final int belroren_charts_view_XYChart_yAxisLabelSize = 12;
		public static final int belroren_charts_view_XYChart_yAxisMax = 18;
		public static final int belroren_charts_view_XYChart_yAxisMin = 17;
		public static final int belroren_charts_view_XYChart_yAxisVisible = 13;
		public static final int belroren_charts_view_XYChart_xAxisMax = 15;
		public static final int belroren_charts_view_XYChart_xAxisMin = 14;

		public static final int[] belroren_charts_view_XYChart_grid = {
			0x7f01001b, 0x7f01001c
		};
		public static final int belroren_charts_view_XYChart_grid_gridLineColor = 0;
		public static final int belroren_charts_view_XYChart_grid_gridLinesVisible = 1;

		public static final int[] belroren_charts_view_XYChart_series = {
			0x7f010019, 0x7f01001a
		};
		public static final int belroren_charts_view_XYChart_series_showSymbols = 0;
		public static final int belroren_charts_view_XYChart_series_symbolSize = 1;
	};
}
