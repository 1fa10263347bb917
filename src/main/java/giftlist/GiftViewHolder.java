package giftlist;

public class GiftViewHolder {
}
