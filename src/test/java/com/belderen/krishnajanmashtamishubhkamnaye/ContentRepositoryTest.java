/*
 * Walks category one, which the test expects to hold four greetings, through reads in and out of
 * order and checks the remaining count after each.
 */
package com.belderen.krishnajanmashtamishubhkamnaye;

import static org.junit.Assert.assertEquals;

import com.belderen.krishnajanmashtamishubhkamnaye.util.ContentRepository;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ContentRepositoryTest {

    @Test
    public void readingReachesOnlyTheNextGreetingAndNeverGoesBackOrPastTheEnd() {
        ContentRepository repository = new ContentRepository(RuntimeEnvironment.getApplication());
        // Four greetings with one reached from the start leave three.
        assertEquals(3, repository.getRemainingCount(1));
        repository.markRead(repository.getItem(1));
        repository.markRead(repository.getItem(2));
        assertEquals(1, repository.getRemainingCount(1));
        repository.markRead(repository.getItem(1));
        assertEquals(1, repository.getRemainingCount(1));
        // Reading greeting 4 lifts reached to the cap of four, so none remain; category two is
        // untouched.
        repository.markRead(repository.getItem(4));
        assertEquals(0, repository.getRemainingCount(1));
        assertEquals(1, repository.getRemainingCount(2));
    }
}
