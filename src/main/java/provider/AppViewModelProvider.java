package provider;

public class AppViewModelProvider {
}
