package circlecolor

// How a ColorfulCircleView divides its disc; value is the layout attribute's number.
enum class CircleStyle(val value: Int) {
    SINGLE(0), DOUBLE(1), TRIPLE(2), QUADRUPLE(3)
}
