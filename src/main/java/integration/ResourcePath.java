/*
 * Resolves resource names against a prefix. Names starting with "/" come from the classpath via
 * Class.getResource, which gives null when the resource is absent; other names are parsed as URLs.
 */
package integration;

import java.net.MalformedURLException;
import java.net.URL;

public class ResourcePath {

	public final String resourcePrefix;


	public ResourcePath(String resourcePrefix) {
		this.resourcePrefix = resourcePrefix;
	}

	public URL getUrl() throws MalformedURLException {
		if (resourcePrefix.charAt(0) == '/')
			return getClass().getResource(resourcePrefix);
		else 
			return new URL(resourcePrefix);
	}

	public URL getUrl(String resourceSuffix) throws MalformedURLException {
		String resourceName;

		// Joins the two parts with exactly one slash: "/img" + "sign-1.png" and "/img/" +
		// "/sign-1.png" both give "/img/sign-1.png". Both strings must be non-empty, since
		// charAt(0) is read.
		if (resourcePrefix.endsWith("/") && (resourceSuffix.charAt(0) == '/'))
			resourceName = resourcePrefix + resourceSuffix.substring(1);
		else if (!resourcePrefix.endsWith("/") && (resourceSuffix.charAt(0) != '/'))
			resourceName = resourcePrefix + "/" + resourceSuffix;
		else
			resourceName = resourcePrefix + resourceSuffix;	

		if (resourceName.charAt(0) == '/')
			return getClass().getResource(resourceName);
		else
			return new URL(resourceName);
	}

	@Override
	public String toString() {
		return "ResourcePath" +
				"(resourcePrefix=" + resourcePrefix+ ")";
	}
}
