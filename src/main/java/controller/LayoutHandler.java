package controller;

public class LayoutHandler {
}
