package model;

public class OperateItem {
}
