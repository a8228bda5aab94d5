package belroren.charts.view;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import belroren.charts.model.NumericData;
import belroren.charts.model.NumericPoint;
import belroren.charts.model.NumericSeries;

/**
 * Static parsing helpers that turn chart strings into model objects.
 */
final class ModelUtils {
	//Used in fromString() as regex for splitting Series in groups "title" and "contentInBrackets":
	private static final String REGEX_SERIES_SEPARATOR =".*?(,)?\\[(.*?)\\]";
	//Used in fromString() as regex for splitting a content String of a series into single points..content is split at each occurence of '(' and ')':
	private static final String REGEX_POINTS_SEPARATOR="\\([0-9,0-9 \\.\\-]+\\)";
	//Used in fromString() as regex for splitting <Point>=(x,y) of single points in further regions for regions "(","x", "," "y" and ")":
	private static final String REGEX_POINT_SEPARATOR="(\\([ ]*)([0-9\\.\\-]+)([ ]*,[ ]*)([0-9\\.\\-]+)([ ]*\\))";
	
	/**
	 * This method parses a given xy-diagram-string of the form
	 * title=[(x,y),...],title=[...] and returns corresponding NumericData object.
	 * 
	 * @param numericSeriesData
	 * @return NumericData, or null for a null or empty string
	 */
	public static NumericData fromString(String numericSeriesData) {
		
			// Example: "a=[(1,2),(3,4)],b=[(5,6)]" yields series "a" with two points and series
			// "b" with one.
			if(numericSeriesData!=null && numericSeriesData.length()>0 ){
				Matcher seriesMatcher = Pattern.compile(REGEX_SERIES_SEPARATOR).matcher(numericSeriesData);
				NumericData.Builder ndb=new NumericData.Builder();
			 
				//1.) extract series titles and point lists for each series using regular expressions:
				while(seriesMatcher.find()){	
					
					NumericSeries.Builder seriesBuilder=new NumericSeries.Builder();
					String singleSeriesPart=seriesMatcher.group();
					// Each match must hold a '=' before its '['; the title is the text before the
					// first '='.
					String[] partsInASeries=singleSeriesPart.split("=");
					String seriesTitle=partsInASeries[0];
					String points=partsInASeries[1];
					points=points.substring(points.indexOf("[")+1, points.indexOf("]"));
					points=points.trim();
					Matcher pointsMatcher = Pattern.compile(REGEX_POINTS_SEPARATOR).matcher(points);
					// Every match after the first begins with the comma that separates it from the
					// previous series. All commas are removed, including any inside the title.
					seriesTitle=seriesTitle.replace(",", "");
					seriesBuilder.withTitle(seriesTitle.trim());
				
			
					while(pointsMatcher.find()){	
						String point=pointsMatcher.group();
						// Spaces are removed before matching, so "( 1 , 2 )" parses like "(1,2)".
						point=point.replace(" ", "");
					
						Matcher pointMatcher= Pattern.compile(REGEX_POINT_SEPARATOR).matcher(point);
						// A candidate that is not exactly (x,y), such as "(1,2,3)", is skipped.
						// Values like "-" or "1.2.3" fit the character class, but parseDouble
						// throws NumberFormatException on them.
						if(pointMatcher.find()){
							String x=pointMatcher.group(2);
							String y=pointMatcher.group(4);
							NumericPoint numericPoint=new NumericPoint.Builder(Double.parseDouble(x), Double.parseDouble(y)).build();
							seriesBuilder.addPoint(numericPoint);
						}
					}
					ndb.addSeries(seriesBuilder.build());
				}
				return ndb.build();
			}
			
		return null;
	}

}
