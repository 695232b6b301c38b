/*
 * Empty interface with no members, usable only as a marker type.
 */
package app.survey.ui;

public interface SurveyMarker
{
	
}
