/*
 * Tests of TextModel reading property lines: a temporary file in a chosen charset, warnings shown
 * as dialogs while reading, and fallbacks in a classpath resource. The model helper writes the
 * lines to a temporary directory and opens them through a file URI.
 */
package integration;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Window;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.Timer;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class TextModelTest {

	@TempDir
	Path dir;

	@Test
	void readsAnOutsideFileInTheGivenCharset() throws IOException {
		// Values take the form "id, Name": the display name follows the comma, and the id forms
		// keys such as let.maane.
		TextModel model = model(StandardCharsets.UTF_8, "title=Mine", "level.1=let, Let", "planet.1=sol, Solen",
				"planet.2=maane, M\u00e5nen", "sign.1=tyr, Tyren", "planet.sign=i", "let.maane=F\u00f8lelser, Behov");

		assertEquals("Mine", model.getTitle());
		assertEquals(List.of("Solen", "M\u00e5nen"), model.getPlanetNames());
		assertEquals("i", model.getDelimText(SymbolKind.planet, SymbolKind.sign));
		// Level 0 has id "let" and planet index 1 is planet.2 with id "maane", so the key
		// let.maane supplies these texts.
		assertEquals(List.of("F\u00f8lelser", "Behov"), model.getPlanetDescriptions(0, 1));
	}

	@Test
	void warnsOfAMissingSeparatorAndARepeatedKeyAndReadsOn() throws IOException {
		List<String> warnings = new CopyOnWriteArrayList<>();
		// Every 50 ms on the event thread, records and closes any showing dialog, so the warnings
		// cannot block the load; it takes the first content component to be the option pane.
		Timer closer = new Timer(50, e -> {
			for (Window window : Window.getWindows()) {
				if (window instanceof JDialog && window.isShowing()) {
					JOptionPane pane = (JOptionPane) ((JDialog) window).getContentPane().getComponent(0);
					warnings.add(pane.getMessageType() + ":" + pane.getMessage());
					window.dispose();
				}
			}
		});
		closer.start();
		TextModel model;
		try {
			model = model(StandardCharsets.ISO_8859_1, "title=First", "no separator", "title=Second",
					"level.1=let, Let", "planet.1=sol, Solen");
		} finally {
			// Stopped in finally so the timer does not outlive a failed load.
			closer.stop();
		}

		assertEquals(2, warnings.size());
		assertTrue(warnings.get(0).startsWith(JOptionPane.WARNING_MESSAGE + ":Missing separator"));
		assertTrue(warnings.get(1).contains("Key [title] in line 3 is already defined"));
		// The first definition wins, and reading goes on past both faulty lines.
		assertEquals("First", model.getTitle());
		assertEquals(List.of("Let"), model.getLevelNames());
		assertEquals(List.of("Solen"), model.getPlanetNames());
	}

	@Test
	void titleFallsBackToTheFileNameAndAGapInTheNumberingEndsAList() {
		// With this resource the test expects the title "en", taken from the file name, and a
		// single level.
		TextModel model = new TextModel("/en-descriptions.properties", "ISO-8859-1");

		assertEquals("en", model.getTitle());
		assertEquals(List.of("A"), model.getLevelNames());
	}

	private TextModel model(Charset charset, String... lines) throws IOException {
		Path file = Files.write(dir.resolve("descriptions.properties"), List.of(lines), charset);
		// The charset name is passed on so the model decodes with the charset the file was written
		// in.
		return new TextModel(new ResourcePath(file.toUri().toString()), charset.name());
	}
}
