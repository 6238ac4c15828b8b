/*
 * Lays out the menu bar as six menus: one for exiting, then five that group the display actions by
 * the length of the combination code each one sets, from single letters up to the seven-letter
 * code. Every item is fetched from the shared action map by class, so an item's text is its
 * action's own name and choosing the item runs that action.
 */
package gui;

import gui.action.DisplayAspectAction;
import gui.action.DisplayHouseAction;
import gui.action.DisplayPlanetAction;
import gui.action.DisplayPlanetAspectPlanetAction;
import gui.action.DisplayPlanetAspectPlanetSignHouseAction;
import gui.action.DisplayPlanetHouseAction;
import gui.action.DisplayPlanetPlanetAction;
import gui.action.DisplayPlanetSignAction;
import gui.action.DisplayPlanetSignAspectPlanetSignAction;
import gui.action.DisplayPlanetSignHouseAction;
import gui.action.DisplayPlanetSignHouseAspectPlanetSignHouseAction;
import gui.action.DisplaySignAction;
import gui.action.ExitAction;

import javax.swing.JMenu;
import javax.swing.JMenuBar;

public class AstroCombiMenuBar extends JMenuBar
{
	private static final long serialVersionUID = 1L;
	
	public AstroCombiMenuBar(AstroCombiActionMap actionMap)
	{
		JMenu menu = new JMenu("Filer");
		add(menu);
		// The item is backed by the same Action instance, so a change to the action's name or
		// enabled state shows on the item as well.
		menu.add(actionMap.get(ExitAction.class));

		menu = new JMenu("Basis");
		add(menu);
		menu.add(actionMap.get(DisplaySignAction.class));
		menu.add(actionMap.get(DisplayPlanetAction.class));
		menu.add(actionMap.get(DisplayHouseAction.class));
		menu.add(actionMap.get(DisplayAspectAction.class));

		menu = new JMenu("Simpel");
		add(menu);
		menu.add(actionMap.get(DisplayPlanetSignAction.class));
		menu.add(actionMap.get(DisplayPlanetHouseAction.class));
		menu.add(actionMap.get(DisplayPlanetPlanetAction.class));

		menu = new JMenu("Avanceret");
		add(menu);
		menu.add(actionMap.get(DisplayPlanetSignHouseAction.class));
		menu.add(actionMap.get(DisplayPlanetAspectPlanetAction.class));

		menu = new JMenu("Ekspert");
		add(menu);
		menu.add(actionMap.get(DisplayPlanetSignAspectPlanetSignAction.class));
		menu.add(actionMap.get(DisplayPlanetAspectPlanetSignHouseAction.class));

		menu = new JMenu("Mester");
		add(menu);
		menu.add(actionMap.get(DisplayPlanetSignHouseAspectPlanetSignHouseAction.class));
	}
}
