package helper;

public class OperateHandler {
}
