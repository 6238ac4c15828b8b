package gui.panel;

import gui.AstroCombiParameters;

import integration.ImageModel;
import integration.TextModel;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JSeparator;

/** 
 * Wraps a {@link SymbolListPane} and provides buttons for rolling the combination 
 * and switching interpretation levels 
 */
public class SymbolListViewPane extends JPanel {
	private SymbolListPane symbolListPane;
	/** Shows the "roll another symbol combination" button */
	private JButton rollBtn = new JButton("Ny kombination");
	/** Shows the "remove interpretation" button */
	private JButton silentBtn = new JButton("Ingen tydning");
	/** Interpretation level buttons, starting with the silent button */
	private List<JButton> levelBtns = new ArrayList<>();
	
	/** 
	 * Constructs a symbol list view panel with the specified parameters and models 
	 * @param parameters Specifies the user settings
	 * @param textModel Used to retrieve the description texts
	 * @param imageModel Used to retrieve the planet/sign/house/aspect images
	 */
	public SymbolListViewPane(AstroCombiParameters parameters,
			TextModel textModel, ImageModel imageModel) {
		setBackground(parameters.backgroundColor);
		
		// Creates the symbol list panel
		symbolListPane = new SymbolListPane(parameters, textModel, imageModel);
		JPanel infoPanel = new JPanel(new BorderLayout());
		infoPanel.setBackground(parameters.backgroundColor);
		infoPanel.add(symbolListPane, BorderLayout.NORTH);
		
		// Add the information panel to the center of the panel
		setLayout(new BorderLayout());
		add(infoPanel, BorderLayout.CENTER);
		
		// Setup event handlers for the buttons
		rollBtn.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// A roll clears all description texts, so the silent button is shown as selected
				// to match the display.
				disableButton(silentBtn);
				symbolListPane.roll();
			}
		});
		silentBtn.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				disableButton(silentBtn);
				// -1 makes every symbol position clear its interpretation texts.
				symbolListPane.showInterpretation(-1);
			}
		});
		// The silent button goes first, so level i sits at index i + 1 in levelBtns.
		levelBtns.add(silentBtn);
		for (int i = 0; i < textModel.getLevelCount(); i++) {
			// Copied into a final local so each listener keeps its own level rather than the loop
			// variable.
			final int levelIndex = i;
			final JButton levelBtn = 
					new JButton(textModel.getLevelNames().get(levelIndex) + " tydning");
			levelBtn.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					disableButton(levelBtn);
					symbolListPane.showInterpretation(levelIndex);
				}
			});
			levelBtns.add(levelBtn);
		}
		
		// Add the button panel on the location specified by the user setting
		JPanel menuPanel;
		// Any value other than "left", "right" or "top" puts the buttons at the bottom.
		if (parameters.buttonLocation.equals("left")) {
			menuPanel = createVerticalButtonPanel();
			add(menuPanel, BorderLayout.WEST);
		} else if (parameters.buttonLocation.equals("right")) {
			menuPanel = createVerticalButtonPanel();
			add(menuPanel, BorderLayout.EAST);
		} else if (parameters.buttonLocation.equals("top")) {
			menuPanel = createHorizontalButtonPanel();
			add(menuPanel, BorderLayout.NORTH);
		} else {
			menuPanel = createHorizontalButtonPanel();
			add(menuPanel, BorderLayout.SOUTH);
		}
		menuPanel.setBackground(parameters.backgroundColor);
		
		// The panel starts with no interpretation shown, matching the silent button being
		// selected.
		disableButton(silentBtn); // Default button when GUI is first drawn
	}
	
	/** Sets up a button panel in the horizontal orientation */
	private JPanel createHorizontalButtonPanel() {
		JPanel menuPanel = new JPanel(new FlowLayout(FlowLayout.CENTER));
		menuPanel.add(rollBtn);
		for (JButton button:levelBtns) {
			menuPanel.add(button);
		}
		return menuPanel;
	}

	/** Sets up a button panel in the vertical orientation */
	private JPanel createVerticalButtonPanel() {
		JPanel menuPanel = new JPanel(new GridBagLayout());
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.gridx = 0; 
		gbc.gridy = 0;
	
		// Buttons get a small weight and the separator below gets weight 1, so the spare height
		// goes to the separator and the buttons stay packed at the top.
		gbc.weighty = 0.01;
		gbc.anchor = GridBagConstraints.NORTH;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.insets = new Insets(0, 5, 5, 5);
		menuPanel.add(rollBtn, gbc);
		gbc.gridy++;
		for (JButton button:levelBtns) {
			menuPanel.add(button, gbc);
			gbc.gridy++;
		}
		
		JSeparator separator = new JSeparator(JSeparator.VERTICAL);
		gbc.weighty = 1;
		menuPanel.add(separator, gbc);
		return menuPanel;
	}

	/** Disables the specified button and enables all other buttons */
	private void disableButton(JButton btn) {
		// Exactly one button in levelBtns ends up disabled, marking the current interpretation
		// level; the roll button is not in this list and stays enabled.
		for (JButton button:levelBtns) {
			if (button == btn) {
				button.setEnabled(false);
			} else {
				if (!button.isEnabled()) {
					button.setEnabled(true);
				}
			}
		}
	}
}
