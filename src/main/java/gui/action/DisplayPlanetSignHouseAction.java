/*
 * Sets combination "psh", the same code the parameters default to when none is configured, and
 * rebuilds the frame's symbol pane.
 */
package gui.action;

import gui.AstroCombiParameters;
import gui.AstroTrainer;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

public class DisplayPlanetSignHouseAction extends AbstractAction
{
	private static final long serialVersionUID = 1L;

	private AstroTrainer astroCombiFrame;

	public DisplayPlanetSignHouseAction(AstroTrainer astroCombiFrame)
	{
		super("Tyd Planet i Tegn og Hus");
		this.astroCombiFrame = astroCombiFrame;
	}

	public void actionPerformed(ActionEvent ev)
	{
		AstroCombiParameters parameters = astroCombiFrame.getParameters();

		// So at startup with no configured combination, choosing this item first does nothing.
		if (parameters.combination.equals("psh"))
			return;
		
		parameters.setCombination("psh");
		astroCombiFrame.resetSymbolViewPanel();
	}
}
