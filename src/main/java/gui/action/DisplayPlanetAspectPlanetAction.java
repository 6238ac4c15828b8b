/*
 * Selects the combination "pap", listed in the third group menu, by writing it into the shared
 * parameters and rebuilding the frame's symbol pane.
 */
package gui.action;

import gui.AstroCombiParameters;
import gui.AstroTrainer;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

public class DisplayPlanetAspectPlanetAction extends AbstractAction
{
	private static final long serialVersionUID = 1L;
	
	private AstroTrainer astroCombiFrame;

	public DisplayPlanetAspectPlanetAction(AstroTrainer astroCombiFrame)
	{
		super("Tyd Planet i Aspekt til Planet");
		this.astroCombiFrame = astroCombiFrame;
	}

	public void actionPerformed(ActionEvent ev)
	{
		AstroCombiParameters parameters = astroCombiFrame.getParameters();

		// Choosing the current combination again leaves the existing pane in place.
		if (parameters.combination.equals("pap"))
			return;
		
		parameters.setCombination("pap");
		astroCombiFrame.resetSymbolViewPanel();
	}
}
