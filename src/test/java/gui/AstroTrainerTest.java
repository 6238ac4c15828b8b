/*
 * Swing tests that drive the AstroTrainer frame through its menus and buttons, then read the
 * result back from the component tree. Each test gets a new frame from start and has it disposed
 * in close. The find helper walks the containers recursively, symbols groups the labels of each
 * shown symbol, and kinds turns the symbol names into a letter code. A TextModel loaded from the
 * descriptions resource supplies the expected names, level names and texts.
 */
package gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import gui.panel.SymbolListPane;
import gui.panel.SymbolListViewPane;

import integration.TextModel;

import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class AstroTrainerTest
{
	/**
	 * Source of expected names and texts, read from the same resource path and charset in every
	 * test.
	 */
	private final TextModel model = new TextModel("/resources/descriptions.properties", "ISO-8859-1");

	private AstroTrainer frame;

	@BeforeEach
	void start()
	{
		// A new frame per test, so clicks in one test cannot change the starting state of another.
		frame = new AstroTrainer();
	}

	@AfterEach
	void close()
	{
		frame.dispose();
	}

	@Test
	void startShowsMenusCombinationLevelButtonsAndFooter()
	{
		assertEquals("Astrologisk tydningstr\u00e6ner", frame.getTitle());
		List<String> menus = new ArrayList<>();
		for (int i = 0; i < frame.getJMenuBar().getMenuCount(); i++)
			menus.add(frame.getJMenuBar().getMenu(i).getText());
		// The first menu holds file actions; the others hold the combinations by difficulty.
		assertEquals(List.of("Filer", "Basis", "Simpel", "Avanceret", "Ekspert", "Mester"), menus);

		// The default combination code of AstroCombiParameters must match the symbols the frame
		// starts with.
		assertEquals(new AstroCombiParameters().combination, kinds());
		List<String> labelTexts = new ArrayList<>();
		for (JLabel label : find(frame.getContentPane(), JLabel.class))
			labelTexts.add(label.getText());
		assertTrue(labelTexts.containsAll(List.of(" i ", " og ")));
		assertTrue(labelTexts.contains("AstroTrainer - #166 Id\u00e9 og grafik: Eksempel Studie. Udvikling: Peter Jensen. "
				+ "Tydning: " + model.getTitle() + "."));

		// Expected order: the two fixed buttons, then one per level in model order; list equality
		// checks the order too.
		List<String> buttons = new ArrayList<>(List.of("Ny kombination", "Ingen tydning"));
		for (String level : model.getLevelNames())
			buttons.add(level + " tydning");
		List<String> shown = new ArrayList<>();
		for (JButton button : find(frame.getContentPane(), JButton.class))
			shown.add(button.getText());
		assertEquals(buttons, shown);
	}

	@Test
	void newCombinationDrawsDifferentSymbolsAndClearsTexts()
	{
		// Planetpar gives code "pp", two planets, so the loop can check that a new draw never
		// repeats a planet.
		menuItem("Tyd Planetpar").doClick();
		// Texts are shown first so the loop can see Ny kombination clear them.
		button("Kort tydning").doClick();
		// Draws vary, so the check is repeated; a single pass could succeed by chance.
		for (int i = 0; i < 100; i++)
		{
			button("Ny kombination").doClick();
			assertEquals("pp", kinds());
			assertNotEquals(symbols().get(0).get(0).getText(), symbols().get(1).get(0).getText());
			for (List<JLabel> symbol : symbols())
				for (JLabel text : symbol.subList(1, symbol.size()))
					assertNull(text.getText());
		}
		// Clearing the texts disables Ingen tydning and enables Kort tydning again, so the button
		// of the current state is the disabled one.
		assertFalse(button("Ingen tydning").isEnabled());
		assertTrue(button("Kort tydning").isEnabled());
	}

	@Test
	void levelButtonsShowEachSymbolsTextsMainTextFirst()
	{
		for (int level = 0; level < model.getLevelCount(); level++)
		{
			JButton levelButton = button(model.getLevelNames().get(level) + " tydning");
			levelButton.doClick();
			assertFalse(levelButton.isEnabled());
			for (List<JLabel> symbol : symbols())
			{
				// For level 0 and a planet name, this is the model's planet list for that level at
				// the name's index.
				List<String> expected = descriptions(level, symbol.get(0).getText());
				List<String> texts = new ArrayList<>();
				// Labels with null text are unused slots and are left out of the comparison.
				for (JLabel text : symbol.subList(1, symbol.size()))
					if (text.getText() != null)
						texts.add(text.getText());
				// Only the main text's place is checked; the rest are compared by size and as a
				// set, so their order may differ.
				assertEquals(expected.get(0), texts.get(0));
				assertEquals(expected.size(), texts.size());
				assertEquals(new HashSet<>(expected), new HashSet<>(texts));
			}
		}

		// Ingen tydning must empty every text slot, whichever level was shown last.
		button("Ingen tydning").doClick();
		for (List<JLabel> symbol : symbols())
			for (JLabel text : symbol.subList(1, symbol.size()))
				assertNull(text.getText());
	}

	@Test
	void menusSwitchTheCombination()
	{
		// Menu item text to expected code, twelve entries.
		Map<String, String> combinations = Map.ofEntries(Map.entry("Tyd Tegn", "s"), Map.entry("Tyd Planet", "p"),
				Map.entry("Tyd Hus", "h"), Map.entry("Tyd Aspekt", "a"), Map.entry("Tyd Planet i Tegn", "ps"),
				Map.entry("Tyd Planet i Hus", "ph"), Map.entry("Tyd Planetpar", "pp"),
				Map.entry("Tyd Planet i Tegn og Hus", "psh"), Map.entry("Tyd Planet i Aspekt til Planet", "pap"),
				Map.entry("Tyd Planet i Tegn i Aspekt til Planet i Tegn", "psaps"),
				Map.entry("Tyd Planet i Aspekt til Planet i Tegn og Hus", "papsh"),
				Map.entry("Tyd Planet i Tegn og Hus i Aspekt til Planet i Tegn og Hus", "pshapsh"));
		int clicked = 0;
		// Starts at 1 to skip the file menu.
		for (int m = 1; m < frame.getJMenuBar().getMenuCount(); m++)
		{
			JMenu menu = frame.getJMenuBar().getMenu(m);
			for (int i = 0; i < menu.getItemCount(); i++, clicked++)
			{
				menu.getItem(i).doClick();
				assertEquals(combinations.get(menu.getItem(i).getText()), kinds());
				SymbolListViewPane pane = find(frame.getContentPane(), SymbolListViewPane.class).get(0);
				// Picking the same item again must keep the same view pane instance instead of
				// building a new one.
				menu.getItem(i).doClick();
				assertSame(pane, find(frame.getContentPane(), SymbolListViewPane.class).get(0));
			}
		}
		// The level menus must hold exactly as many items as the map has entries.
		assertEquals(combinations.size(), clicked);
	}

	@Test
	void exitDisposesTheFrame()
	{
		// After dispose the frame is no longer displayable.
		menuItem("Afslut").doClick();
		assertFalse(frame.isDisplayable());
	}

	/** The name label followed by the text labels of each symbol on the pane, in order. */
	private List<List<JLabel>> symbols()
	{
		SymbolListPane pane = find(frame.getContentPane(), SymbolListPane.class).get(0);
		List<JLabel> labels = find(pane, JLabel.class);
		List<List<JLabel>> symbols = new ArrayList<>();
		// A label with an icon starts a symbol; the six labels after it are its name and five text
		// slots, so an icon at index 3 gives labels 4 to 9.
		for (int i = 0; i < labels.size(); i++)
			if (labels.get(i).getIcon() != null)
				symbols.add(labels.subList(i + 1, i + 7));
		return symbols;
	}

	/** The combination code that the symbol names on the pane make up. */
	private String kinds()
	{
		StringBuilder kinds = new StringBuilder();
		for (List<JLabel> symbol : symbols())
		{
			String name = symbol.get(0).getText();
			// Lists are tried in order planet, sign, house, aspect; a name in none gives "?",
			// which fails any expected code.
			kinds.append(model.getPlanetNames().contains(name) ? "p" : model.getSignNames().contains(name) ? "s"
					: model.getHouseNames().contains(name) ? "h" : model.getAspectNames().contains(name) ? "a" : "?");
		}
		return kinds.toString();
	}

	/**
	 * Any name that is not a planet, sign or house is looked up as an aspect.
	 */
	private List<String> descriptions(int level, String name)
	{
		if (model.getPlanetNames().contains(name))
			return model.getPlanetDescriptions(level, model.getPlanetNames().indexOf(name));
		if (model.getSignNames().contains(name))
			return model.getSignDescriptions(level, model.getSignNames().indexOf(name));
		if (model.getHouseNames().contains(name))
			return model.getHouseDescriptions(level, model.getHouseNames().indexOf(name));
		return model.getAspectDescriptions(level, model.getAspectNames().indexOf(name));
	}

	private JButton button(String text)
	{
		for (JButton button : find(frame.getContentPane(), JButton.class))
			if (button.getText().equals(text))
				return button;
		// Failing with the text names the missing button in the test report.
		throw new AssertionError("No button " + text);
	}

	private JMenuItem menuItem(String text)
	{
		// Searches every menu, the file menu included.
		for (int m = 0; m < frame.getJMenuBar().getMenuCount(); m++)
			for (int i = 0; i < frame.getJMenuBar().getMenu(m).getItemCount(); i++)
				if (frame.getJMenuBar().getMenu(m).getItem(i).getText().equals(text))
					return frame.getJMenuBar().getMenu(m).getItem(i);
		throw new AssertionError("No menu item " + text);
	}

	/**
	 * Depth-first, each match listed before the components inside it; the root itself is never
	 * tested, and a match that is a container is still searched.
	 */
	private static <T extends Component> List<T> find(Container root, Class<T> type)
	{
		List<T> found = new ArrayList<>();
		for (Component component : root.getComponents())
		{
			if (type.isInstance(component))
				found.add(type.cast(component));
			if (component instanceof Container)
				found.addAll(find((Container) component, type));
		}
		return found;
	}
}
