package belroren.charts.model;

import java.text.DecimalFormat;
import java.text.Format;
import java.text.SimpleDateFormat;

/**
 * For a given range of data, this class can produce grids that look decent. The utility
 * should end up giving a decent user experience in most cases.
 * The general flow is to compute the spacing and chart grid bounds that look good, then
 * to get a good time or value format, such that the text entries are rarely too long for
 * the given ranges.
 */
final class GridUtils {

    /**
     * This is the target maximum number of grids. More than 6 gets to be crowded.
     */
    private static int BEAUTY_FACTOR = 6;

    /**
     * These are the number groups that better resonate with the human eye.
     */
    private static int[] factors = {1, 2, 5};

    /**
     * We start with at least this number of integers. If the range is small enough, the use
     * of decimal formatting can be injected later
     */
    private static String DEFAULT_NUMBER_STARTING_PATTERN = "###,###,###,###,###,###,###,###";

    /**
     * Use this as the default time pattern for now.
     */
    private static String DEFAULT_TIME_PATTERN = "yyyy";

    //range breaks in milliseconds
    private final static Long[] DATE_BREAKS =
            {1000l, //1 second
            60000l, //1 minute
            3600000l,   //1 hour
            86400000l,     //1 day
            604800000l, //1 week
            31622400000l, //1 year (366 days)
            189734400000l}; //6 years
    /**
     * One more entry than DATE_BREAKS. Format i serves ranges below break i, and the last one
     * serves ranges at or past the final break, so both arrays must change together.
     */
    private final static String[] DATE_FORMATS =
            {"S'ms'",
            "s's'",
            "m.s",
            "h:mm a",
            "EEE ha",
            "MMM d",
            "MMM yyyy",
            "yyyy"};


    /**
     * Figures out how to compute the axis data to get nice grid lines and actually return them. Given raw data
     * set parameters, this will compute locations of lines that are on clean factors of 10, such that the
     * act of drawing the grid can be done easily. The parameters returned return rough lines that will give you the right
     * number of space, back to min and max values and also the correct number format to use.
     *
     * @param min          is the minimum position for the line
     * @param max          is the maximum position for the line, ideally greater than min
     * @param isDateFormat Whether or not to use the Date-->String formatter
     * @return some grid parameters that tell where the graph is in terms of
     */
    static GridParameters calculateGrids(double min, double max, boolean isDateFormat) {

        // A zero-width range is widened from 0 to twice the value, on the value's side of 0, and
        // 0 alone to 0 through 1. For example, 5 and 5 become 0 and 10, -5 and -5 become -10 and 0.
        if (min == max) {
            min = Math.min(0, min + min);
            max = max == 0 ? 1 : Math.max(0, max + max);
        }

        //find the size of the spread and how big of a number difference we are working with
        double delta = Math.abs(max - min);
        // Starts one power of ten below the spread. For a delta of 250: log10 gives 2.398, minus 1
        // gives 1.398, which rounds to 1, so start is 10. Factors give 10 (25 grids), 20 (12.5),
        // then 50 (5 grids), which is accepted.
        double scale = Math.log10(delta) - 1;
        //round this to the nearest whole power of 10.
        long wholeScale = Math.round(scale);
        //turn the whole scale into a power of 10
        double start = Math.pow(10D, wholeScale);
        double numberOfGrids = 0;
        double gridInterval = 0;
        //find the lowest factor that gives few enough grids.
        for (int factor : factors) {
            //find the maximum number we can reach given the delta and start and the factor
            gridInterval = start * factor;
            //divide the delta by the interval to get the new number of grids.
            numberOfGrids = delta / gridInterval;
            //if the resulting grids is less than the beauty factor, the lines will be pretty
            if (numberOfGrids <= BEAUTY_FACTOR) {
                // If no factor gets within BEAUTY_FACTOR, the loop ends on 5·start anyway. A delta
                // of 310 keeps 50, giving 6.2 grids.
                break;
            }
        }

        //push the min and max outwards if they don't fall on a grid interval
        double minDelta = Math.abs(min) % gridInterval;
        double maxDelta = Math.abs(max) % gridInterval;
        double newMin = minDelta == 0 ? min //this is a beautiful number!
        : min < 0 ? min - (gridInterval - minDelta) //the abs(min) falls neatly below the interval. I like
        : min - minDelta;//above the interval, already closer to zero. Nice
        double newMax = maxDelta == 0 ? max//damn. perfect grid
        : max > 0 ? max + (gridInterval - maxDelta) //it's up. nicer
        : max + maxDelta; //below an interval, we want higher
        GridParameters params = new GridParameters(newMin, newMax);
        params.setGridInterval(gridInterval);
        if (isDateFormat) {
            // The delta is truncated to whole milliseconds before choosing a date pattern.
            params.setFormat(getDateFormat(Double.valueOf(delta).longValue()));
        } else {
            params.setFormat(getNumericFormat(wholeScale));
        }

        return params;

    }

    /**
     * Gets a new Date format for a particular range, in milliseconds of a series of numbers.
     *
     * @param value is the range of this axis.
     * @return the resultant Date Format.
     */
    static Format getDateFormat(Long value) {
        // The scan stops at most at DATE_BREAKS.length, which is still a valid index into
        // DATE_FORMATS. A 2-hour range of 7,200,000 ms passes three breaks and gets "h:mm a".
        int x = 0;
        //stop at the first break the range falls below; past the last break, the final format is used
        while (x < DATE_BREAKS.length && value >= DATE_BREAKS[x]) {
            x++;
        }
        System.out.println("Going with date format: " + DATE_FORMATS[x]);
        // A fresh SimpleDateFormat is made on each call, so no instance is shared between callers.
        return new SimpleDateFormat(DATE_FORMATS[x]);
    }


    /**
     * Actually constructs the format that we will use since we are dealing with numbers
     *
     * @param wholeScale the most extreme whole number scale (positively or negatively) that we must set
     *                   decimal places for.
     * @return the proper format
     */
    static Format getNumericFormat(long wholeScale) {
        // Adds one decimal place per negative scale step. A delta of 0.25 gives wholeScale -2, a
        // 0.05 interval, and the suffix ".##". A scale of zero or above leaves no fraction.
        StringBuilder sb = new StringBuilder(DEFAULT_NUMBER_STARTING_PATTERN);
        boolean first = true;
        for (long wholeScaleCopy = wholeScale; wholeScaleCopy < 0; wholeScaleCopy++) {
            // The decimal point is added once, before the first fractional '#'.
            if (first) {
                sb.append(".");
                first = false;
            }
            sb.append("#");
        }
        return new DecimalFormat(sb.toString());
    }


    //Hold this stuff so we can pass around the parameters

    static class GridParameters {

        private final double min; //min valued used to compute the grids.. Should be less than maxValue

        private final double max; //max value used to compute the grids.

        private double gridInterval;//the distance in data units between grid lines

        private Format format;//The format to use with the axis

        /**
         * Bounds are fixed here. The interval and format stay 0 and null until their setters run.
         */
        GridParameters(double min, double max) {
            this.min = min;
            this.max = max;
        }

        public double getGridInterval() {
            return gridInterval;
        }

        public void setGridInterval(double gridInterval) {
            this.gridInterval = gridInterval;
        }

        public double getMin() {
            return min;
        }

        public double getMax() {
            return max;
        }

        public void setFormat(Format format) {
            this.format = format;
        }

        public Format getFormat() {
            return format;
        }
    }


}
