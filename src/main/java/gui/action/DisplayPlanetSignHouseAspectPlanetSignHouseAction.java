/*
 * Selects the longest combination, "pshapsh", which is the only item in the last menu, by storing
 * it in the shared parameters and asking the frame to rebuild its symbol pane.
 */
package gui.action;

import gui.AstroCombiParameters;
import gui.AstroTrainer;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

public class DisplayPlanetSignHouseAspectPlanetSignHouseAction extends AbstractAction
{
	private static final long serialVersionUID = 1L;

	private AstroTrainer astroCombiFrame;

	public DisplayPlanetSignHouseAspectPlanetSignHouseAction(AstroTrainer astroCombiFrame)
	{
		super("Tyd Planet i Tegn og Hus i Aspekt til Planet i Tegn og Hus");
		this.astroCombiFrame = astroCombiFrame;
	}

	public void actionPerformed(ActionEvent ev)
	{
		AstroCombiParameters parameters = astroCombiFrame.getParameters();

		// No rebuild when this is already the active combination.
		if (parameters.combination.equals("pshapsh"))
			return;
		
		parameters.setCombination("pshapsh");
		astroCombiFrame.resetSymbolViewPanel();
	}
}
