/*
 * When its menu item is chosen, switches the shared parameters to combination "h" and asks the
 * frame to replace its symbol pane with one for that code.
 */
package gui.action;

import gui.AstroCombiParameters;
import gui.AstroTrainer;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

public class DisplayHouseAction extends AbstractAction
{
	private static final long serialVersionUID = 1L;

	private AstroTrainer astroCombiFrame;

	public DisplayHouseAction(AstroTrainer astroCombiFrame)
	{
		super("Tyd Hus");
		this.astroCombiFrame = astroCombiFrame;
	}

	public void actionPerformed(ActionEvent ev)
	{
		AstroCombiParameters parameters = astroCombiFrame.getParameters();

		// No change and no rebuild when "h" is already selected.
		if (parameters.combination.equals("h"))
			return;
		
		parameters.setCombination("h");
		astroCombiFrame.resetSymbolViewPanel();
	}
}
