package circlecolor

// The area colours of a ColorfulCircleView and how its disc is divided.
data class CircleColors(
    val firstColor: Int,
    val secondColor: Int,
    val thirdColor: Int,
    val fourthColor: Int,
    val style: CircleStyle
)
