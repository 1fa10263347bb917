package controller;

/** The gesture controller of a zoomable view, as handed out by a ControllerProvider. */
public abstract class Controller {
}
