/*
 * Builds the registry of every menu action, keyed by each action's display name, and lets callers
 * fetch an action by its exact class instead of by name. Each action receives the same frame, so
 * all of them act on that one window's shared parameters.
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

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ActionMap;

public class AstroCombiActionMap extends ActionMap
{
	private static final long serialVersionUID = 1L;

	public AstroCombiActionMap(AstroTrainer astroCombiFrame)
	{
		add(new ExitAction(astroCombiFrame));
		add(new DisplayAspectAction(astroCombiFrame));
		add(new DisplayHouseAction(astroCombiFrame));
		add(new DisplayPlanetAction(astroCombiFrame));
		add(new DisplaySignAction(astroCombiFrame));
		add(new DisplayPlanetHouseAction(astroCombiFrame));
		add(new DisplayPlanetPlanetAction(astroCombiFrame));
		add(new DisplayPlanetSignAction(astroCombiFrame));
		add(new DisplayPlanetSignHouseAction(astroCombiFrame));
		add(new DisplayPlanetAspectPlanetAction(astroCombiFrame));
		add(new DisplayPlanetSignAspectPlanetSignAction(astroCombiFrame));
		add(new DisplayPlanetAspectPlanetSignHouseAction(astroCombiFrame));
		add(new DisplayPlanetSignHouseAspectPlanetSignHouseAction(astroCombiFrame));
	}

	/**
	 * Linear scan over all keys that matches the exact runtime class, so a subclass does not
	 * match. Returns null when no registered action has that class.
	 */
	public Action get(Class<? extends Action> clazz)
	{
		for (Object key : allKeys())
		{
			Action action = get(key);
			if (action.getClass().equals(clazz))
				return action;
		}

		return null;
	}

	private void add(AbstractAction action)
	{
		// The NAME given to each action's constructor becomes the key, so two actions with the
		// same name would leave only the later one in the map.
		put(action.getValue(AbstractAction.NAME), action);
	}
}
