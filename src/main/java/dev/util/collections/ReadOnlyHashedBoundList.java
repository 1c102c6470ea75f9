package dev.util.collections;

import dev.util.HashedListStrategy;
import dev.util.ReadOnlyHashedList;

import java.util.Collection;
import java.util.List;

/**
 * 해시 기반 읽기 전용 리스트 구현 클래스
 * <pre>
 * 요소의 추가/삭제 시도는 모두 UnsupportedOperationException 을 발생시킨다.
 * </pre>
 */
public class ReadOnlyHashedBoundList extends HashedBoundList implements ReadOnlyHashedList {

	private static final String message = decode("LK\u0018k=qP\tk8k\u0003\u000f.0|\u000e\u0012%=a");

    public ReadOnlyHashedBoundList(List list, HashedListStrategy strategy) {
		super(list, strategy);
	}

	public ReadOnlyHashedBoundList(ContainedListProvider containedListProvider, HashedListStrategy strategy) {
		super(containedListProvider, strategy);
	}

	public ReadOnlyHashedBoundList(HashedListStrategy strategy) {
		super(strategy);
	}
	
	@Override
	protected boolean beforeAddElement(Object element) {
		throw new UnsupportedOperationException(message);
	}

	@Override
	protected boolean beforeRemoveElement(Object element) {
		throw new UnsupportedOperationException(message);
	}

	@Override
	protected boolean beforeAddElements(Collection elements) {
		throw new UnsupportedOperationException(message);
	}

	@Override
	protected boolean beforeRemoveElements(Collection elements) {
		throw new UnsupportedOperationException(message);
	}

	/* 암호화된 문자열 상수를 XOR 키로 복원한다. */
	private static String decode(String encoded) {
		char[] chars = encoded.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
				case 0:
					key = 24;
					break;
				case 1:
					key = 35;
					break;
				case 2:
					key = 125;
					break;
				case 3:
					key = 75;
					break;
				default:
					key = 81;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}

}
