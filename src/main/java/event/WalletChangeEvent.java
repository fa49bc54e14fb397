package event;

/**
 * 钱包余额变化
 */
public class WalletChangeEvent {
}
