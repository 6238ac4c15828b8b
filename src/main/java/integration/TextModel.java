/*
 * Reads a key=value description file into a sorted map once, in the constructor, then builds lists
 * from it. These hold ordered ids and display names for levels, planets, signs, houses and
 * aspects, a kind-by-kind table of delimiter texts, and comma-split descriptions per level and
 * symbol. Names must be built before descriptions, because description keys are made from level
 * and symbol ids. Getters index by zero-based position in the name lists and hand out the model's
 * own lists.
 */
package integration;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.swing.JOptionPane;

public class TextModel {

	private final String charset;
	private final ResourcePath descriptionsUrl;
	/**
	 * Lookups are by exact key, so the order of lines in the file does not matter.
	 */
	private Map<String, String> resourceMap = new TreeMap<String, String>();
	private final String title;
	private final String author;
	private final List<String> levelIds = new ArrayList<String>();
	private final List<String> planetIds = new ArrayList<String>();
	private final List<String> signIds = new ArrayList<String>();
	private final List<String> houseIds = new ArrayList<String>();
	private final List<String> aspectIds = new ArrayList<String>();

	/**
	 * Rows and columns follow SymbolKind ordinals; entries may be null.
	 */
	private final List<List<String>> delimTexts = new ArrayList<List<String>>();
	private final List<String> levelNames = new ArrayList<String>();
	private final List<String> planetNames = new ArrayList<String>();
	private final List<String> signNames = new ArrayList<String>();
	private final List<String> houseNames = new ArrayList<String>();
	private final List<String> aspectNames = new ArrayList<String>();
	private final List<List<String>> levelDescriptions = new ArrayList<List<String>>();
	/**
	 * Indexed by level position, then planet position; each leaf is one comma-split description.
	 */
	private final List<List<List<String>>> planetDescriptions = new ArrayList<List<List<String>>>();
	private final List<List<List<String>>> signDescriptions = new ArrayList<List<List<String>>>();
	private final List<List<List<String>>> houseDescriptions = new ArrayList<List<List<String>>>();
	private final List<List<List<String>>> aspectDescriptions = new ArrayList<List<List<String>>>();


	public TextModel(String resourcePath, String charset) {
		this(new ResourcePath(resourcePath), charset);
	}

	public TextModel(ResourcePath descriptionsUrl, String charset) {
		this.charset = charset;
		this.descriptionsUrl = descriptionsUrl;
		// Must run first, because every populate step below reads resourceMap.
		loadResource();

		// Null when the key is missing; getTitle then falls back to getFileName.
		title = resourceMap.get("title");
		author = resourceMap.get("author");

		populateLevelNames();
		populatePlanetNames();
		populateSignNames();
		populateHouseNames();
		populateAspectNames();

		populateDelimTexts();
		populateLevelDescriptions();
		populatePlanetDescriptions();
		populateSignDescriptions();
		populateHouseDescriptions();
		populateAspectDescriptions();
	}

	public String getFileName() {
		// A classpath prefix "/texts/my-chart-descriptions.properties" yields "my-chart", and
		// "/texts/chart.properties" yields "chart". A URL prefix is returned whole.
		String fileName = descriptionsUrl.resourcePrefix;
		if (fileName.startsWith("/")) {
			fileName = fileName.substring(fileName.lastIndexOf("/") + 1);
			if (fileName.endsWith("-descriptions.properties")) {
				fileName = fileName.substring(0, fileName.lastIndexOf("-"));
			} else if (fileName.endsWith(".properties")) {
				fileName = fileName.substring(0, fileName.lastIndexOf("."));
			}
		}
		return fileName;
	}

	public String getTitle() {
		if (title != null)
			return title;
		else
			return getFileName();
	}

	public String getAuthor() {
		return author;
	}

	public String getDelimText(SymbolKind left, SymbolKind right) {
		// Raw value of the key "<left>.<right>", for example "planet.sign", or null if the file
		// lacks that key.
		return delimTexts.get(left.ordinal()).get(right.ordinal());
	}

	public int getLevelCount() {
		return levelNames.size();
	}

	/**
	 * Equals the number of consecutive numbered keys for the kind; ImageModel sizes its icon lists
	 * by it.
	 */
	public int getSymbolCount(SymbolKind kind) {
		switch (kind) {
		case planet:
			return planetNames.size();
		case sign:
			return signNames.size();
		case house:
			return houseNames.size();
		case aspect:
			return aspectNames.size();
		default:
			return 0;
		}
	}

	public List<String> getLevelNames() {
		return levelNames;
	}

	public List<String> getLevelDescriptions(int levelIndex) {
		return levelDescriptions.get(levelIndex);
	}

	public List<String> getPlanetNames() {
		return planetNames;
	}

	/**
	 * An absent description key gives an empty list, not null; indices out of range throw.
	 */
	public List<String> getPlanetDescriptions(int levelIndex, int planetIndex) {
		return planetDescriptions.get(levelIndex).get(planetIndex);
	}

	public List<String> getSignNames() {
		return signNames;
	}

	public List<String> getSignDescriptions(int levelIndex, int signIndex) {
		return signDescriptions.get(levelIndex).get(signIndex);
	}

	public List<String> getHouseNames() {
		return houseNames;
	}

	public List<String> getHouseDescriptions(int levelIndex, int houseIndex) {
		return houseDescriptions.get(levelIndex).get(houseIndex);
	}

	public List<String> getAspectNames() {
		return aspectNames;
	}

	public List<String> getAspectDescriptions(int levelIndex, int aspectIndex) {
		return aspectDescriptions.get(levelIndex).get(aspectIndex);
	}

	private void populateLevelNames() {
		// Reads level.1, level.2 and so on, and stops at the first missing number, so a gap ends
		// the list: with level.1 and level.3, only one level is kept. Each value is "id, name". It
		// needs at least two comma parts or get(1) throws, and any further parts are ignored.
		for (int i=1; ; i++) {
			final String key = "level." + i;
			String value = resourceMap.get(key);
			if (value == null) {
				break;
			}
			List<String> values = splitValues(value);
			this.levelIds.add(values.get(0));
			this.levelNames.add(values.get(1));
		}
	}

	private void populatePlanetNames() {
		// Uses the same numbered scheme as levels, with planet.N keys; the other kinds below
		// follow it too.
		for (int i=1; ; i++) {
			final String key = "planet." + i;
			String value = resourceMap.get(key);
			if (value == null) {
				break;
			}
			List<String> values = splitValues(value);
			this.planetIds.add(values.get(0));
			this.planetNames.add(values.get(1));
		}
	}

	private void populateSignNames() {
		for (int i=1; ; i++) {
			final String key = "sign." + i;
			String value = resourceMap.get(key);
			if (value == null) {
				break;
			}
			List<String> values = splitValues(value);
			this.signIds.add(values.get(0));
			this.signNames.add(values.get(1));
		}
	}

	private void populateHouseNames() {
		for (int i=1; ; i++) {
			final String key = "house." + i;
			String value = resourceMap.get(key);
			if (value == null) {
				break;
			}
			List<String> values = splitValues(value);
			this.houseIds.add(values.get(0));
			this.houseNames.add(values.get(1));
		}
	}

	private void populateAspectNames() {
		for (int i=1; ; i++) {
			final String key = "aspect." + i;
			String value = resourceMap.get(key);
			if (value == null) {
				break;
			}
			List<String> values = splitValues(value);
			this.aspectIds.add(values.get(0));
			this.aspectNames.add(values.get(1));
		}
	}

	private void populateDelimTexts() {
		String symbol1Name;
		String symbol2Name;
		String key;
		// Builds a full grid so getDelimText can index any pair; an absent key is stored as null
		// to keep positions aligned.
		for (SymbolKind symbol1 : SymbolKind.values()) {
			List<String> symbol1Delims = new ArrayList<String>();
			delimTexts.add(symbol1Delims);
			symbol1Name = symbol1.name();

			for (SymbolKind symbol2 : SymbolKind.values()) {
				symbol2Name = symbol2.name();
				key = symbol1Name + "." + symbol2Name;
				symbol1Delims.add(resourceMap.get(key));
			}
		}
	}

	private void populateLevelDescriptions() {
		String value;
		for (String levelId : levelIds) {
			// The level id itself is the key: level.1 = "basic, Basic" makes the key "basic" hold
			// that level's description list.
			value = resourceMap.get(levelId);
			levelDescriptions.add(splitValues(value));
		}
	}

	private void populatePlanetDescriptions() {
		String key;
		String value;
		for (String levelId : levelIds) {
			List<List<String>> levelIdPlanetDescriptions = new ArrayList<List<String>>();
			planetDescriptions.add(levelIdPlanetDescriptions);

			for (String planetId : planetIds) {
				// The key is "<levelId>.<planetId>", for example "basic.sun". There is one entry
				// per planet id in order, so positions match planetNames even when a key is
				// absent.
				key = levelId + "." + planetId;
				value = resourceMap.get(key);
				levelIdPlanetDescriptions.add(splitValues(value));
			}
		}
	}

	private void populateSignDescriptions() {
		String key;
		String value;
		for (String levelId : levelIds) {
			List<List<String>> levelIdSignDescriptions = new ArrayList<List<String>>();
			signDescriptions.add(levelIdSignDescriptions);

			for (String signId : signIds) {
				key = levelId + "." + signId;
				value = resourceMap.get(key);
				levelIdSignDescriptions.add(splitValues(value));
			}
		}
	}

	private void populateHouseDescriptions() {
		String key;
		String value;
		for (String levelId : levelIds) {
			List<List<String>> levelIdHouseDescriptions = new ArrayList<List<String>>();
			houseDescriptions.add(levelIdHouseDescriptions);

			for (String houseId : houseIds) {
				key = levelId + "." + houseId;
				value = resourceMap.get(key);
				levelIdHouseDescriptions.add(splitValues(value));
			}
		}
	}

	private void populateAspectDescriptions() {
		String key;
		String value;
		for (String levelId : levelIds) {
			List<List<String>> levelIdAspectDescriptions = new ArrayList<List<String>>();
			aspectDescriptions.add(levelIdAspectDescriptions);

			for (String aspectId : aspectIds) {
				key = levelId + "." + aspectId;
				value = resourceMap.get(key);
				levelIdAspectDescriptions.add(splitValues(value));
			}
		}
	}

	private List<String> splitValues(String value) {
		// Null input yields an empty list, which is how absent keys are handled.
		List<String> values = new ArrayList<String>();
		if (value != null) {
			// Commas split the text, so a description containing commas becomes several entries.
			// String.split drops trailing empty parts: "a, b," gives [a, b], while "" gives one
			// empty entry.
			String[] strings = value.split(",");
			for(String string : strings) {
				values.add(string.trim());
			}
			return values;
		} else {
			return values;
		}
	}

	public Map<String, String> loadResource() {

		try {
			InputStream in = descriptionsUrl.getUrl().openStream();
			try {
				// The named charset decodes the file; an unknown charset name raises an
				// IOException subclass, which the catch below handles.
				BufferedReader lineReader = new BufferedReader(new InputStreamReader(in, charset) );
				String line;
				// Counts every physical line, including blank and comment lines, so reported
				// numbers match the file.
				int lineCount = 0;
				while((line = lineReader.readLine()) != null) {
					lineCount++;
					line = line.trim();
					// Lines are trimmed first, so indented '#' lines are treated as comments too.
					if(!line.isEmpty()  && !line.startsWith("#")) {
						if(!line.contains("=")) {
							error(lineCount, "Missing separator: '='.");
							continue;
						}
						// Splits at the first '=', so values may themselves contain '='.
						int index = line.indexOf('=');
						String key = line.substring(0, index).trim();
						String value = line.substring(index+1).trim();
						// The first definition wins; later duplicates are reported and dropped.
						if(resourceMap.get(key) != null) {
							error(lineCount, "Key ["+key+"] in line "+lineCount+" is already defined (new value ["+value+"] is ignored)");
							continue;
						}
						resourceMap.put(key, value);
					}
				}
			} finally {
				in.close();
			}
		} catch (IOException e) {
			// Reading stops here. The map keeps whatever lines were read before the failure,
			// possibly none, and the constructor goes on building from it.
			error(0, "Unable to open description file [" + descriptionsUrl + "]");
		}

		return resourceMap;
	}

	private void error(int lineCount, String message) {
		// Shows a modal warning dialog and blocks until it is closed; the chosen option is not
		// read.
		JOptionPane.showConfirmDialog(null, message, "Error in Description File", JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE);
	}
}
