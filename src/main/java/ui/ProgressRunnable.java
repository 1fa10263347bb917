package ui;

public class ProgressRunnable {
}
