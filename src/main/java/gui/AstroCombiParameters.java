/*
 * Reads display settings once, at construction, from the "resources.parameters" resource bundle,
 * and fills each missing key with a built-in default. Colours, text size, charset and resource
 * locations stay fixed afterwards. The combination code is the one mutable field, and the display
 * actions rewrite it before the frame rebuilds its view.
 */
package gui;

import integration.ResourcePath;

import java.awt.Color;
import java.util.ResourceBundle;

public class AstroCombiParameters
{
	private static final String PARAMETERS_RESOURCE_PATH = "resources.parameters";

	public String combination;

	public final Color backgroundColor;

	public final Color delimTextColor;

	public final Color nameTextColor;
	
	public final Color descriptionTextColor;
	
	public final Color copyrightTextColor;

	public final String buttonLocation;

	public final int textSize;
	
	public final String descriptionsCharset;
	
	public final ResourcePath descriptionsUrl;
	
	public final ResourcePath imagesUrl;
	
	public AstroCombiParameters()
	{
		// Unlike the key lookups below, this call has no fallback: without the bundle, getBundle
		// throws MissingResourceException and no parameters object is built.
		ResourceBundle parameters = ResourceBundle.getBundle(PARAMETERS_RESOURCE_PATH);
		
		combination = getParameter(parameters, "combination", "psh");
		backgroundColor = getColor(parameters, "backgroundColor", Color.decode("0xffffff"));
		delimTextColor = getColor(parameters, "delimTextColor", Color.decode("0x000000"));
		nameTextColor = getColor(parameters, "nameTextColor", Color.decode("0x285880"));
		descriptionTextColor = getColor(parameters, "descriptionTextColor", Color.decode("0x98B0C0"));
		copyrightTextColor = getColor(parameters, "copyrightTextColor", Color.decode("0x888888"));
		buttonLocation = getParameter(parameters, "buttonLocation", "bottom");
		// A non-numeric textSize makes Integer.valueOf throw NumberFormatException here.
		textSize = Integer.valueOf(getParameter(parameters, "textSize", "12"));
		descriptionsCharset = getParameter(parameters, "descriptionsCharset", "iso-8859-1");
		// With no such key the location stays null, and the frame then falls back to its packaged
		// resources.
		descriptionsUrl = getURL(getParameter(parameters, "descriptionsUrl", null));
		imagesUrl  = getURL(getParameter(parameters, "imagesUrl", null));
	}
	
	public void setCombination(String combination)
	{
		this.combination = combination;
	}

	private Color getColor(ResourceBundle parameters, String name, Color defaultValue)
	{
		Color result = null;
		String value = getParameter(parameters, name, null);

		if (value == null)
			return defaultValue;
		
		// A value such as "#285880" is rewritten to "0x285880" for Color.decode. Any other text is
		// passed to Color.getColor, which treats it as the name of a system property, and when
		// that property is absent the default is used.
		if (value.startsWith("#"))
			result = Color.decode("0x" + value.substring(1));
		else
			result = Color.getColor(value);

		return result != null ? result : defaultValue;
	}

	private String getParameter(ResourceBundle parameters, String name, String defaultValue)
	{
		try
		{
			return parameters.getString(name);
		}
		catch(Exception ignored)
		{
			return defaultValue;
		}
	}
	
	public ResourcePath getURL(String urlString)
	{
		if (urlString != null)
			return new ResourcePath(urlString);

		return null;
	}
	
}
