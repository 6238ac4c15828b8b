/*
 * Main window that loads the parameters and the text and image models, then builds a menu bar from
 * the action map, a centre panel holding one symbol pane and a credits line at the bottom, and
 * shows itself centred on screen. The display actions change the combination in the shared
 * parameters and call resetSymbolViewPanel. That method swaps in a fresh pane built from the same
 * models and re-centres the window.
 */
package gui;

import gui.panel.SymbolListViewPane;

import integration.ImageModel;
import integration.TextModel;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Toolkit;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.WindowConstants;

public class AstroTrainer extends JFrame
{
	private static final long serialVersionUID = 1L;

	private static final String DESCRIPTIONS_RESOURCE_PATH = "/resources/descriptions.properties";
	private static final String DESCRIPTIONS_CHARSET = "ISO-8859-1";
	private static final String IMAGES_RESOURCE_PATH = "/resources/images";
	
	private static final String APP_NAME = "AstroTrainer";
	private static final String APP_VERSION = "#166";
	
	private AstroCombiParameters parameters;

	private TextModel textModel;
	
	private ImageModel imageModel;
	
	private Dimension screenSize;
	
	private JPanel displayPanel;

	public AstroTrainer()
	{
		// Must run first, because the content panes below read colours from parameters and the
		// credits line reads the text model.
		init();
		
		screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		
		setTitle("Astrologisk tydningstr\u00e6ner");
		setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);

		AstroCombiActionMap actionMap = new AstroCombiActionMap(this);
		AstroCombiMenuBar menuBar = new AstroCombiMenuBar(actionMap);
		setJMenuBar(menuBar);

		Container content = getContentPane();
		content.setBackground(parameters.backgroundColor);
		
		SymbolListViewPane symbolViewPane = new SymbolListViewPane(parameters, textModel, imageModel);
		displayPanel = new JPanel();
		displayPanel.setBackground(parameters.backgroundColor);
		displayPanel.add(symbolViewPane);
		content.add(displayPanel, BorderLayout.CENTER);

		JPanel panel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		// A missing author leaves the credits line with only the title; otherwise " af " and the
		// author follow it.
		String author = textModel.getAuthor();
		if (author == null)
			author = "";
		else
			author = " af " + author;
		JLabel label = new JLabel(APP_NAME + " - " + APP_VERSION + " "
				+ "Id\u00e9 og grafik: Eksempel Studie. "
				+ "Udvikling: Peter Jensen. "
				+ "Tydning: " + textModel.getTitle() + author + ".");
		Font labelFont = new Font(Font.DIALOG, Font.BOLD, 10);
		label.setFont(labelFont);
		label.setForeground(parameters.copyrightTextColor);
		panel.add(label);
		panel.setBackground(parameters.backgroundColor);
		content.add(panel, BorderLayout.SOUTH);
		
		Dimension preferredSize = getPreferredSize();
		// Width follows the content plus 20 px of margin, height is fixed at 350, and the window
		// is centred; with a 1920x1080 screen and a 600 px preferred width, x = (1920-620)/2 = 650
		// and y = (1080-350)/2 = 365.
		int width = preferredSize.width + 20;
		int height = 350;
		setBounds((screenSize.width - width) / 2, (screenSize.height - height) / 2, width, height);
		
		setVisible(true);
	}
	
	public AstroCombiParameters getParameters()
	{
		return parameters;
	}

	public void resetSymbolViewPanel()
	{
		// The display panel holds nothing but the symbol pane, so index 0 is the pane being
		// replaced.
		displayPanel.remove(0);
		displayPanel.add(new SymbolListViewPane(parameters, textModel, imageModel));

		Dimension preferredSize = getPreferredSize();
		int width = preferredSize.width + 20;
		int height = 350;
		setBounds((screenSize.width - width) / 2, (screenSize.height - height) / 2, width, height);
		
		// The window is already visible, so the changed component tree has to be laid out again
		// and repainted before the new pane appears.
		invalidate();
		revalidate();
		repaint();
	}

	public void init()
	{
		// Order matters: the text model reads its location from parameters, and the image model is
		// built with the text model.
		initParameters();
		initTextModel();
		initImageModel();
	}

	private void initParameters()
	{
		parameters = new AstroCombiParameters();
	}

	private void initTextModel()
	{
		// A configured descriptionsUrl and its charset take precedence; otherwise the packaged
		// descriptions file is read as ISO-8859-1.
		if (parameters.descriptionsUrl != null)
			textModel = new TextModel(parameters.descriptionsUrl, parameters.descriptionsCharset);
		else
			textModel = new TextModel(DESCRIPTIONS_RESOURCE_PATH, DESCRIPTIONS_CHARSET);
	}

	private void initImageModel()
	{
		if (parameters.imagesUrl != null)
			imageModel = new ImageModel(textModel, parameters.imagesUrl);
		else
			imageModel = new ImageModel(textModel, IMAGES_RESOURCE_PATH);
	}
	
	public static void main(String[] args)
	{
		new AstroTrainer();
	}
}
