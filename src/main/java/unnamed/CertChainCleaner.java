/*
 * Rebuilds a presented certificate chain from the leaf up to a trusted root. In each round it
 * looks up a trusted issuer of the latest certificate in the trust root index; failing that, it
 * looks among the certificates not yet placed for one whose key verifies it. Whichever is found is
 * appended. The result is returned once a self-signed trusted certificate is reached, or when no
 * signer remains after a trusted one was found.
 */
package unnamed;

import okhttp3.internal.tls.CertificateChainCleaner;
import okhttp3.internal.tls.TrustRootIndex;

import java.security.GeneralSecurityException;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.Iterator;
import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;

/**
 * 证书链
 */
public final class CertChainCleaner extends CertificateChainCleaner {
    
    public final TrustRootIndex trustRootIndex;
    
    public CertChainCleaner(TrustRootIndex trustRootIndex) {
        this.trustRootIndex = trustRootIndex;
    }
    
    @Override
    public List<Certificate> clean(List<Certificate> chain, String hostname)
            throws SSLPeerUnverifiedException {
        // The deque holds the certificates not yet placed, and the leaf always starts the result.
        // An empty chain makes removeFirst throw NoSuchElementException.
        Deque<Certificate> queue = new ArrayDeque<>(chain);
        List<Certificate> result = new ArrayList<>();
        result.add(queue.removeFirst());
        boolean foundTrustedCertificate = false;
        
        followIssuerChain:
        for (int c = 0; c < 9; c++) {
            X509Certificate toVerify = (X509Certificate) result.get(result.size() - 1);
    
            //通过公钥去查找这个证书 能否认证的了
            X509Certificate trustedCert = trustRootIndex.findByIssuerAndSignature(toVerify);
            if (trustedCert != null) {
                // A trusted certificate equal to a lone leaf is not added twice, so a leaf that is
                // itself a root yields a one-element result.
                if (result.size() > 1 || !toVerify.equals(trustedCert)) {
                    result.add(trustedCert);
                }
                // Only a self-signed trusted certificate ends the walk; otherwise the loop
                // continues to look for its issuer.
                if (verifySignature(trustedCert, trustedCert)) {
                    return result;
                }
                foundTrustedCertificate = true;
                
                continue;
            }
    
            //在一个证书链如果找到的下一个证书秘钥可以验证最近那个证书的秘钥 ,然后把他加进去
            Iterator<Certificate> iterator = queue.iterator();
            while (iterator.hasNext()) {
                X509Certificate signingCert = (X509Certificate) iterator.next();
                if (verifySignature(toVerify, signingCert)) {
                    iterator.remove();
                    result.add(signingCert);
                    continue followIssuerChain;
                }
            }
    
            // Reached when neither the index nor the remaining chain signs the latest certificate.
            if (!foundTrustedCertificate) {
                throw new SSLPeerUnverifiedException("Failed to find a trusted cert that signed "+toVerify);
            }
    
            return result;

        }
        throw new SSLPeerUnverifiedException("Certificate chain too long: "+result);
    }
    
    /**
     * Returns true if cert was signed by signingCert's public key.
     */
    public final boolean verifySignature(X509Certificate cert, X509Certificate signingCert) {
        // The names must match before the signature is checked; any verification exception counts
        // as not signed.
        if (!cert.getIssuerDN().equals(signingCert.getSubjectDN())) {
            return false;
        }
        
        try {
            cert.verify(signingCert.getPublicKey());
            return true;
        } catch (GeneralSecurityException verifyFailed) {
        }
        return false;
    }
    
    @Override
    public boolean equals(Object other) {
        return (other == this) ||
            ((other instanceof CertChainCleaner) && ((CertChainCleaner) other).trustRootIndex
                .equals(this.trustRootIndex));
    }
    
    @Override
    public int hashCode() {
        return trustRootIndex.hashCode();
    }
}
