/*
 * Menu action that disposes the frame it was given. This has the same effect as closing the
 * window, which is set to dispose on close.
 */
package gui.action;

import gui.AstroTrainer;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

public class ExitAction extends AbstractAction
{
	private static final long serialVersionUID = 1L;
	
	private AstroTrainer astroCombiFrame;

	public ExitAction(AstroTrainer astroCombiFrame)
	{
		super("Afslut");
		this.astroCombiFrame = astroCombiFrame;
	}

	public void actionPerformed(ActionEvent ev)
	{
		astroCombiFrame.dispose();
	}
}
