/*
 * Checks that ResourcePath.getUrl joins base and name with exactly one slash, whether neither, one
 * or both sides already carry it.
 */
package integration;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.net.MalformedURLException;

import org.junit.jupiter.api.Test;

class ResourcePathTest {

	@Test
	void joinsPrefixAndSuffixWithOneSlash() throws MalformedURLException {
		for (String[] parts : new String[][] {{"file:/a", "b.png"}, {"file:/a/", "b.png"}, {"file:/a", "/b.png"}, {"file:/a/", "/b.png"}})
			assertEquals("file:/a/b.png", new ResourcePath(parts[0]).getUrl(parts[1]).toString());
	}
}
