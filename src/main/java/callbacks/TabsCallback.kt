package callbacks

// Custom Tabs navigation callback as the code keeps it.
open class TabsCallback
