package gui.panel;

import gui.AstroCombiParameters;

import integration.ImageModel;
import integration.SymbolKind;
import integration.TextModel;

import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;

/** Panel showing a row of symbols with their names and interpretation texts */
public class SymbolListPane extends JPanel {
	/** Maximum number of text labels a symbol will show is various interpretations */
	private static final int MAX_TEXT_LABELS = 5;
	
	private final TextModel textModel;
	private final ImageModel imageModel;
	/** Holds the symbol (planet/sign/house/aspect) of each symbol position */
	private final List<SymbolKind> symbolKindList = new ArrayList<>();
	/** Holds the ordinal of each symbol position */
	private final List<Integer> ordinalList = new ArrayList<>();
	private final List<JLabel> iconLabelList = new ArrayList<>();
	private final List<JLabel> nameLabelList = new ArrayList<>();
	private final List<JLabel[]> textLabelsList = new ArrayList<>();
	private final Random random;
	
	/** 
	 * Constructs a symbol list panel with the specified parameters and models 
	 * @param parameters Specifies the user settings
	 * @param textModel Used to retrieve the description texts
	 * @param imageModel Used to retrieve the planet/sign/house/aspect images
	 */
	public SymbolListPane(AstroCombiParameters parameters, 
			TextModel textModel, ImageModel imageModel) {
		// The models must be set before rollSymbol runs from the loop below, since it reads both.
		this.imageModel = imageModel;
		this.textModel = textModel;
		this.random = new Random();
		
		// Unpack frequently used parameters
		String combination = parameters.combination;
		Font font = new Font("Dialog", Font.BOLD, parameters.textSize);
		
		setLayout(new GridBagLayout());
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.gridx = 0;
		setBackground(parameters.backgroundColor);
		
		// Populates the symbol lists and creates the GUI components
		SymbolKind prevKind = null;
		for (int i = 0; i < combination.length(); i++) {
			char kindChar = combination.charAt(i);
			SymbolKind kind = parseSymbolKind(kindChar);
			
			if (kind != null) {
				symbolKindList.add(kind);     // Save kind to symbol list
				// Placeholder ordinal, replaced by rollSymbol before anything reads it.
				ordinalList.add(0); // Save dummy ordinal for later use
				gbc.anchor = GridBagConstraints.CENTER;
				gbc.gridy = 0;
				
				// Add delimiter text if not first symbol in symbol list and
				// there is text that will be placed between the previous and this symbol
				if (i > 0) {
					// Gets delimiter text
					String delimText = textModel.getDelimText(prevKind, kind);
					
					if (delimText != null) {
						delimText = " " + delimText + " ";
					}
					
					// Add delimiter text label
					JLabel delimLabel = new JLabel(delimText);
					delimLabel.setFont(font);
					delimLabel.setForeground(parameters.delimTextColor);
					gbc.anchor = GridBagConstraints.CENTER;
					add(delimLabel);
					
					// Increase the GridBagConstraint items x position
					gbc.gridx++;
				}
				
				// Create text and image labels for this symbol
				JLabel iconLabel = new JLabel();
				// Ordinal 0 is only an initial image; rollSymbol sets the real one.
				iconLabel.setIcon(imageModel.getImage(kind, 0));
				iconLabelList.add(iconLabel);
				add(iconLabel, gbc);
				
				gbc.gridy++;
				// The "x" texts are placeholders overwritten when a symbol is drawn.
				JLabel nameLabel = new JLabel("x");
				nameLabel.setFont(font);
				nameLabel.setForeground(parameters.nameTextColor);
				nameLabelList.add(nameLabel);
				add(nameLabel, gbc);
				
				gbc.gridy++;
				JLabel[] textLabels = new JLabel[MAX_TEXT_LABELS];
				textLabelsList.add(textLabels);
				for (int j = 0; j < textLabels.length; j++) {
					textLabels[j] = new JLabel("x");
					textLabels[j].setFont(font);
					textLabels[j].setForeground(parameters.descriptionTextColor);
					gbc.gridy++;
					add(textLabels[j], gbc);
				}
				
				// Draws a new symbol (will be displayed when the panel is made visible)
				rollSymbol(i);
				
				
				// Increase the GridBagConstraint items x position
				gbc.gridx++;
				// The previous kind decides the delimiter placed before the next symbol.
				prevKind = kind;
			}
		}
	}
	
	/** 
	 * Re-draws the symbol image and name by picking a random symbol of the same kind
	 * as the currently displayed symbol.
	 * @param symbolIndex  The symbol position in the combination, the position where the
	 * re-draw will occur
	 */
	public void rollSymbol(int symbolIndex) {
		// Gets the symbol kind and number of symbols of the same kind
		SymbolKind kind = symbolKindList.get(symbolIndex);
		// Random.nextInt needs a positive bound, so each kind used in the combination must have at
		// least one symbol in the text model.
		int ordinalCount = textModel.getSymbolCount(kind);
		
		// Picks a symbol at random 
		int ordinal = random.nextInt(ordinalCount);
		// and pick its image
		ordinalList.set(symbolIndex, ordinal);
		// The chosen ordinal is stored before the labels change, so later interpretation lookups
		// use the same symbol that is on screen.
		ImageIcon icon = imageModel.getImage(kind, ordinal);			
		
		// and set them on the GUI labels
		iconLabelList.get(symbolIndex).setIcon(icon);
		String name = null;
		JLabel nameLabel = nameLabelList.get(symbolIndex);
		JLabel[] textLabels = textLabelsList.get(symbolIndex);
		// Every kind clears its description labels, so a newly drawn symbol never shows texts that
		// belong to the symbol it replaced.
		switch (kind) {
		case planet:
			name = textModel.getPlanetNames().get(ordinal);
			nameLabel.setText(name);
			for (int i = 0; i < textLabels.length; i++) {
				textLabels[i].setText(null); // Clear description texts
			}
			break;
			
		case sign:
			name = textModel.getSignNames().get(ordinal);
			nameLabel.setText(name);
			for (int i = 0; i < textLabels.length; i++) {
				textLabels[i].setText(null); // Clear description texts
			}
			break;
			
		case house:
			name = textModel.getHouseNames().get(ordinal);
			nameLabel.setText(name);
			for (int i = 0; i < textLabels.length; i++) {
				textLabels[i].setText(null); // Clear description texts
			}
			break;
			
		case aspect:
			name = textModel.getAspectNames().get(ordinal);
			nameLabel.setText(name);
			for (int i = 0; i < textLabels.length; i++) {
				textLabels[i].setText(null); // Clear description texts
			}
			break;
		}
		
		// Label texts and icons can change size, so the layout is marked invalid before the
		// repaint.
		invalidate();
		repaint();
	}
	
	/**
	 *  Re-draws all symbol images and names by picking different random symbols 
	 *  of the same kind as previously displayed. Ensures that no symbol 
	 *  is equal to any other symbol drawn in this roll.
	 */
	public void roll() {
		// Collection of all drawn symbol icons for later comparison
		Set<Icon> iconUsed = new HashSet<>();
		
		// Positions are drawn in order and each redraws until its icon differs from all icons
		// drawn earlier in this roll, which needs at least as many symbols of a kind as positions
		// of that kind.
		for (int symbolIndex = 0; symbolIndex < symbolKindList.size(); symbolIndex++) {
			Icon icon;
			do {
				// Re-draws a symbol
				rollSymbol(symbolIndex);
	
				// Gets the icon of the newly drawn symbol
				icon = iconLabelList.get(symbolIndex).getIcon();
			} while (iconUsed.contains(icon)); /* Redo symbol drawing order 
			                                      and avoid equal symbol */
	
			// Save icon to prevent equal symbols from being drawn
			iconUsed.add(icon);
		} 
	}

	/** Updates the interpretation texts of the specified symbol position for the
	 * specified interpretation level */
	public void showSymbolInterpretation(int levelIndex, int symbolIndex) {
		// Get needed parameters
		SymbolKind kind = symbolKindList.get(symbolIndex);
		// The ordinal comes from the last roll, so texts always match the displayed symbol.
		int ordinal = ordinalList.get(symbolIndex);
		JLabel[] textLabels = textLabelsList.get(symbolIndex);
		
		// If the levelIndex is -1 then remove texts from the text labels
		if (levelIndex == -1) {
			for (int i = 0; i < textLabels.length; i++) {
				textLabels[i].setText(null);
			}
			
			// Nothing more to do
			return;
		}
		
		// Initialization step
		List<String> texts = null;
		
		// Get the texts that describe the specified symbol on the specified level
		switch (kind) {
		case planet:
			texts = textModel.getPlanetDescriptions(levelIndex, ordinal);
			break;

		case sign:
			texts = textModel.getSignDescriptions(levelIndex, ordinal);
			break;

		case house:
			texts = textModel.getHouseDescriptions(levelIndex, ordinal);
			break;

		case aspect:
			texts = textModel.getAspectDescriptions(levelIndex, ordinal);
			break;
		}
		
		// Shuffle texts, but keep main text at index 0
		shuffleNonMainTexts(texts);
		
		// Set the text of the text labels
		for (int i = 0; i < textLabels.length; i++) {
			if (i < texts.size()) {
				textLabels[i].setText(texts.get(i));
			} else {
				textLabels[i].setText(null);
			}
		}
	}

	/** Shuffles all texts in the specified list, except the first text */
	private void shuffleNonMainTexts(List<String> texts) {
		// With zero or one text there is nothing to reorder besides the main text.
		if (texts.size() > 1) {
			String mainText = texts.get(0);
			
			// The list is shuffled in place, so the list object handed back by the text model is
			// reordered too.
			Collections.shuffle(texts);
			// After the shuffle, the main text and whatever landed at index 0 swap places. For
			// example [A,B,C,D] shuffled to [C,A,D,B]: A is at index 1, C moves to index 1 and A
			// to index 0, giving [A,C,D,B].
			int index = texts.indexOf(mainText);
			texts.set(index, texts.get(0));
			texts.set(0, mainText);
		}
	}

	/** Updates all interpretation texts to the specified level */
	public void showInterpretation(int levelIndex) {
		// Each position is filled independently, so the non-main texts get a fresh shuffle per
		// symbol on every call.
		for (int symbolIndex = 0; symbolIndex < symbolKindList.size(); symbolIndex++) {
			showSymbolInterpretation(levelIndex, symbolIndex);
		}
	}

	/** Parses and returns the symbol kind represented by the symbol character */
	private SymbolKind parseSymbolKind(char kindChar) {
		// Characters other than p, s, h and a give null, and the constructor skips them without
		// creating a symbol position.
		SymbolKind kind;
		switch (kindChar) {
		case 'p':
			kind = SymbolKind.planet;
			break;
		case 's':
			kind = SymbolKind.sign;
			break;
		case 'h':
			kind = SymbolKind.house;
			break;
		case 'a':
			kind = SymbolKind.aspect;
			break;

		default:
			kind = null;
		}
		return kind;
	}
}
